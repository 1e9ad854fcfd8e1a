package com.dravenex.kindle.ui.bookask;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.mvp.beans.XunBaseList;
import com.dravenex.kindle.mvp.beans.XunPop;
import com.dravenex.kindle.mvp.beans.XunSug;
import com.dravenex.kindle.mylabor.Inputer;
import com.dravenex.kindle.mylabor.XunCache;
import com.dravenex.kindle.tablesurface.adapter.XunBangAdapter;
import com.dravenex.kindle.tablesurface.adapter.XunRecAdapter;
import com.dravenex.kindle.tablesurface.adapter.XunResAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.widgets.readsurface.AkTag;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.books.SearchPresenter;
import base.BasePresenter;
import callback.XunRecCallback;
import callback.XunResCallback;
import callbacks.AnotherListener;
import contract.SearchContract;
import contract.SearchView;

/**
 * Search screen: search history and the channel's hot list while idle, suggestions while typing,
 * and paged results for a keyword.
 */
public class XunActivity extends AkActivityStatus<BasePresenter> implements SearchView, XunRecCallback, XunResCallback, AnotherListener {

    public static final int DEFAULT_CODE = 0;

    EditText xunInput;
    ImageView xunEmpty;
    ImageView xunClean;
    RecyclerView xunYourFavorite;
    RecyclerView xunResults;
    RecyclerView xunRecoms;
    AkCircle xunCircles;
    TextView xunCleanRecord;
    AkTag xunTags;
    AkTag xunHotTags;
    TextView xunNever;
    View xunScroller;
    SmartRefreshLayout refreshLayout;

    public XunBangAdapter bangAdapter;
    public XunRecAdapter recAdapter;
    public XunResAdapter resAdapter;
    public String keyword;
    /**
     * The results list last shown.
     */
    public XunBaseList shownList;
    /**
     * Page of the last results request, from 1.
     */
    public int page = 1;
    /**
     * Set when the input text is filled in by the screen itself, so that change asks for no
     * suggestions.
     */
    public boolean searchActive;

    /**
     * sex: 0 for the male channel, 1 for the female one; it picks the hot list.
     */
    public static void start(int sex, Context context) {
        Intent intent = new Intent(context, XunActivity.class);
        // initData reads this key back with a default of 0, so a start without it opens the male
        // channel's hot list.
        intent.putExtra("XUN_GEND", sex);
        context.startActivity(intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_xun;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public final void initData() {
        bangAdapter = new XunBangAdapter(this);
        xunYourFavorite.setLayoutManager(new LinearLayoutManager(this));
        xunYourFavorite.setAdapter(bangAdapter);
        recAdapter = new XunRecAdapter(this);
        xunRecoms.setLayoutManager(new LinearLayoutManager(this));
        xunRecoms.setAdapter(recAdapter);
        resAdapter = new XunResAdapter(this);
        xunResults.setLayoutManager(new LinearLayoutManager(this));
        xunResults.setAdapter(resAdapter);
        xunInput.addTextChangedListener(new XunTextWatcher(this));
        xunInput.setOnEditorActionListener(new XunEditorActionListener(this));
        xunTags.setOnTagListener(new XunTagListener(this));
        xunHotTags.setOnTagListener(new XunTagListener(this));
        xunCircles.clickListener = new ViewActionListener(this, 0);
        // Only load-more is wired, so pull-down refresh stays off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        showHistory();
        ((SearchContract) presenter).loadSug(getIntent().getIntExtra("XUN_GEND", 0));
    }

    public final void showHistory() {
        // A missing history is shown as an empty one, which also hides the clear button.
        List<String> history = XunCache.xunCache();
        if (history == null) {
            history = new ArrayList<>();
        }
        xunTags.setTags(history);
        xunCleanRecord.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Searches the keyword from page 1 and puts it first in the history.
     */
    public final void searchBooks(String key) {
        // An empty or null keyword starts no search and leaves the history as it is.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        keyword = key;
        // A new keyword pages from 1 again, and the previous keyword's end of data no longer
        // blocks paging.
        page = 1;
        refreshLayout.setNoMoreData(false);
        // Stored before showHistory so the new entry appears among the tags right away.
        XunCache.xunCache(key);
        showHistory();
        xunRecoms.setVisibility(View.GONE);
        xunScroller.setVisibility(View.GONE);
        xunCircles.setVisibility(View.VISIBLE);
        ((SearchContract) presenter).loadBooks(key, page);
    }

    /**
     * Next page of the results; a pull while a request runs only ends the pull.
     */
    public final void loadMore() {
        // The page is not advanced here, so no page is skipped; ending the pull keeps the footer
        // from spinning on.
        if (((SearchContract) presenter).isLoading()) {
            refreshLayout.finishLoadMore();
            return;
        }
        ((SearchContract) presenter).loadBooks(keyword, ++page);
    }

    /**
     * A picked suggestion: it fills the input and is searched.
     */
    public final void searchFromHistory(String key) {
        // Set before setText, since the text watcher runs inside that call.
        searchActive = true;
        Inputer.inputerClose(xunInput);
        xunInput.setText(key);
        // Puts the cursor after the filled-in text.
        xunInput.setSelection(key.length());
        xunCircles.showIn();
        searchBooks(key);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.xunEmpty:
            case R.id.xunClean:
                xunInput.setText("");
                break;
            case R.id.xunCleanRecord:
                // The history is written with null and then read back, so the tags and the clear
                // button follow what was stored.
                XunCache.xunBySp(null);
                showHistory();
                break;
            case R.id.backToPrevious:
                Inputer.inputerClose(xunInput);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void showPopSug(XunPop pop) {
        bangAdapter.books = pop.data;
        bangAdapter.notifyDataSetChanged();
        List<String> names = new ArrayList<>();
        // At most 10 hot tags; books that are null or have no name are skipped without counting.
        // For example, with 15 books of which 3 have no name, the first 10 named ones are shown.
        for (int i = 0; i < pop.data.size() && names.size() < 10; i++) {
            UrbanBook book = pop.data.get(i);
            if (book != null && !TextUtils.isEmpty(book.akUbronBkNa)) {
                names.add(book.akUbronBkNa);
            }
        }
        xunHotTags.setTags(names);
    }

    @Override
    public final void showSugError() {
        xunRecoms.setVisibility(View.GONE);
    }

    @Override
    public final void showSug(XunSug sug, String typed) {
        // A late answer for text that has changed since, or that has been searched already, is
        // dropped.
        if (sug == null || sug.data == null || sug.data.isEmpty()
                || !typed.equals(xunInput.getText().toString()) || typed.equals(keyword)) {
            xunRecoms.setVisibility(View.GONE);
            return;
        }
        recAdapter.keyword = typed;
        recAdapter.suggestions = sug.data;
        recAdapter.notifyDataSetChanged();
        xunRecoms.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showEmpty() {
        // An empty later page only ends the paging.
        if (page > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // On page 1 the old results are cleared before either view below shows.
        resAdapter.books = null;
        resAdapter.notifyDataSetChanged();
        // Without any answer kept by the presenter the request failed: the retry view.
        if (((SearchPresenter) presenter).bookList == null) {
            xunCircles.showOff();
            return;
        }
        // An answer came but held no books: the "nothing found" text shows.
        xunCircles.showCurrent();
        xunNever.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showBooks(XunBaseList list, boolean refresh) {
        // A failed request hands back the list kept from the last answer, which is shown already:
        // a failed later page can be pulled again, a failed search shows the retry view.
        if (list == shownList) {
            if (page > 1) {
                // Undoes the ++page of loadMore. For example, page 3 fails, page goes back to 2,
                // and the next pull asks for 3 again.
                page--;
                refreshLayout.finishLoadMore(false);
                return;
            }
            xunCircles.showOff();
            return;
        }
        // Kept so that the presenter handing this same list back marks a failed request.
        shownList = list;
        refreshLayout.finishLoadMore();
        xunCircles.showCurrent();
        xunNever.setVisibility(View.GONE);
        resAdapter.keyword = keyword;
        if (refresh || resAdapter.books == null) {
            // A copy, so the later addAll calls leave the answer's own list untouched.
            resAdapter.books = new ArrayList<>(list.data.items);
            // A new search starts at the top instead of the old scroll position.
            xunResults.scrollToPosition(0);
        } else {
            resAdapter.books.addAll(list.data.items);
        }
        resAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onBookClick(UrbanBook book) {
        InfoActivity.launch(this, book._id, true);
    }
}

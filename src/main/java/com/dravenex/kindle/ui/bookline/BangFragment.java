/*
 * Shows a paged ranking list of books filtered by a category slug and a day, week or month period,
 * loaded through CategoryPresenter. currentCategory holds the active slug and period. The three
 * open tabs change the slug, the three period tabs change the period, and each change resets page
 * to 1 and reloads. BangRefreshListener is attached for load-more, and BookMarkClickListener with
 * kind 2 handles AkCircle's retry. showCategory, showCategoryEmpty and showCategoryError then
 * either add rows to bookList, the list the adapter draws, or switch the status view.
 */
package com.dravenex.kindle.ui.bookline;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.ValuesOfCategory;
import com.dravenex.kindle.tablesurface.adapter.BangAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.CategoryView;
import contract.CategoryActions;

import base.BasePresenter;

import app.books.CategoryPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import refresh.BangRefreshListener;

import listener.BangListener;

import bookmark.BookMarkClickListener;

public class BangFragment extends AkFragmentImpl implements CategoryView, BangListener {

    @BindView(R.id.bangOpen1)
    TextView bangOpen1;
    @BindView(R.id.bangOpen5)
    TextView bangOpen5;
    @BindView(R.id.bangOpen3)
    TextView bangOpen3;
    @BindView(R.id.akCircles)
    AkCircle akCircles;
    @BindView(R.id.bangList)
    RecyclerView bangList;
    @BindView(R.id.taxonSml)
    SmartRefreshLayout taxonSml;
    @BindView(R.id.textUrbonCate4)
    TextView weekTab;
    @BindView(R.id.textUrbonCate3)
    TextView dayTab;
    @BindView(R.id.textUrbonCate2)
    TextView monthTab;
    /**
     * openViews follows categoryList order and tagViews follows periods order, so index i in
     * selectOpen or selectTag matches slot i there (e.g. dayTab and "day" are both 0).
     */
    public final ArrayList<TextView> openViews = new ArrayList<>();
    public final ArrayList<TextView> tagViews = new ArrayList<>();
    public final ArrayList<ValuesOfCategory> categoryList = new ArrayList<>();
    /**
     * The next page number; set to 1 on each new choice and raised by showCategory after every
     * non-empty page.
     */
    public int page = 1;
    public final ArrayList<AksBaseBook> bookList = new ArrayList<>();
    public ValuesOfCategory currentCategory;
    public BangAdapter adapter;
    public List<String> periods;
    public static final int defaultPage = 0;

    @Override
    public final void initViews() {
        akCircles.clickListener = new BookMarkClickListener(this, 2);
        openViews.add(bangOpen1);
        openViews.add(bangOpen5);
        openViews.add(bangOpen3);
        tagViews.add(dayTab);
        tagViews.add(weekTab);
        tagViews.add(monthTab);
        // An existing adapter is kept when the views are rebuilt, so it survives view recreation.
        if (adapter == null) {
            adapter = new BangAdapter(this);
        }
        bangList.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        bangList.setLayoutManager(manager);
        periods = Arrays.asList("day", "week", "month");
        // currentCategory is a separate object from categoryList's first entry; clicks copy only
        // slug or types into it, so categoryList stays unchanged.
        currentCategory = new ValuesOfCategory("normal", getString(R.string.bang_rec),
                this.periods.get(BangFragment.defaultPage));
        categoryList.add(new ValuesOfCategory("normal", getString(R.string.bang_rec),
                this.periods.get(BangFragment.defaultPage)));
        categoryList.add(new ValuesOfCategory("favorite", getString(R.string.ak_bang_heat),
                this.periods.get(BangFragment.defaultPage)));
        categoryList.add(new ValuesOfCategory("finish", getString(R.string.finish_bang),
                this.periods.get(BangFragment.defaultPage)));
        taxonSml.setNestedScrollingEnabled(true);
        taxonSml.setEnableRefresh(false);
        taxonSml.setOnLoadMoreListener(new BangRefreshListener(this));
        // selectOpen with false only styles the first tab; selectTag then styles the day tab and
        // makes the single first request.
        selectOpen(0, false);
        selectTag(0);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_bang;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new CategoryPresenter();
    }

    @OnClick
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bangOpen1: {
                // Only the slug changes and the period is kept, e.g. "week" stays selected when
                // the tab changes.
                currentCategory.slug = categoryList.get(0).slug;
                selectOpen(0, true);
                break;
            }
            case R.id.bangOpen5: {
                currentCategory.slug = categoryList.get(1).slug;
                selectOpen(1, true);
                break;
            }
            case R.id.bangOpen3: {
                currentCategory.slug = categoryList.get(2).slug;
                selectOpen(2, true);
                break;
            }
            case R.id.textUrbonCate3: {
                currentCategory.types = periods.get(BangFragment.defaultPage);
                selectTag(BangFragment.defaultPage);
                break;
            }
            case R.id.textUrbonCate4: {
                currentCategory.types = periods.get(1);
                selectTag(1);
                break;
            }
            case R.id.textUrbonCate2: {
                currentCategory.types = periods.get(2);
                selectTag(2);
                break;
            }
        }
    }

    /**
     * Selects and bolds the tab at idx and clears the others; page returns to 1 even when no load
     * is made.
     */
    public final void selectOpen(int idx, boolean load) {
        for (int i = 0; i < openViews.size(); i++) {
            openViews.get(i).setSelected(i == idx);
            openViews.get(i).setTypeface(Typeface.DEFAULT, i == idx ? Typeface.BOLD : Typeface.NORMAL);

        }
        page = 1;
        if (load) {
            akCircles.showIn();
            ((CategoryActions) presenter).loadCategory(currentCategory, page);
        }
    }

    /**
     * Unlike selectOpen, this always starts a load of page 1.
     */
    public final void selectTag(int idx) {
        for (int i = 0; i < tagViews.size(); i++) {
            tagViews.get(i).setSelected(i == idx);
            tagViews.get(i).setTypeface(Typeface.DEFAULT, i == idx ? Typeface.BOLD : Typeface.NORMAL);
        }
        page = 1;
        akCircles.showIn();
        ((CategoryActions) presenter).loadCategory(currentCategory, page);
    }

    @Override
    public final void onItemClick(AksBaseBook baseBook, int kind) {
        // Kinds up to 10 pass true and larger kinds pass false; e.g. 10 gives true and 11 gives
        // false.
        InfoActivity.launch(getContext(), baseBook.novelId, kind <= 10);
    }

    @Override
    public final void showCategoryEmpty() {
        // The load-more spinner is stopped first, even when the rows stay on screen.
        taxonSml.finishLoadMore();
        // Shows the empty state when nothing has loaded yet or a new choice has no books, so a page
        // past the last one keeps the rows visible.
        if (bookList.isEmpty() || page == 1) {
            akCircles.showEmpty();
        }
    }

    @Override
    public final void showCategory(AkBaseBookTree baseBook, boolean refresh) {
        akCircles.showCurrent();
        taxonSml.finishLoadMore();
        // A missing or empty page returns here with page and the rows unchanged.
        if (baseBook == null || baseBook.data == null || baseBook.data.items == null ||
                baseBook.data.items.isEmpty()) {
            return;
        }
        // A refresh clears bookList and the adapter's list before adding, so rows from the
        // previous choice are dropped.
        if (refresh) {
            page = 1;
            bookList.clear();
            if (adapter.books != null) {
                adapter.books.clear();
            }
        }
        // For example, a refresh sets page to 1 and this raises it to 2.
        page++;
        final List<AksBaseBook> books = baseBook.data.items;
        bookList.addAll(books);
        if (bookList.isEmpty()) {
            akCircles.showEmpty();
        } else {
            akCircles.showCurrent();
            // The adapter is pointed at bookList itself, so later additions appear after
            // notifyDataSetChanged.
            adapter.books = bookList;
            adapter.notifyDataSetChanged();
            if (refresh) {
                // Only a refresh scrolls back to the top; added pages keep the current scroll
                // position.
                bangList.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void showCategoryError() {
        taxonSml.finishLoadMore();
        // This uses the same rule as showCategoryEmpty, but shows the error state instead.
        if (bookList.isEmpty() || page == 1) {
            akCircles.showOff();
        }
    }

    /**
     * Reloads page 1 of the current slug and period, leaving the tab styling as it is.
     */
    public static void reload(BangFragment fragment) {
        fragment.akCircles.showIn();
        fragment.page = 1;
        ((CategoryActions) fragment.presenter).loadCategory(fragment.currentCategory, fragment.page);
    }
}

/*
 * Lists books for one category key in a RecyclerView, page by page. initData asks the
 * CheckPresenter for page pageIndex, and load-more gestures from the SmartRefreshLayout are passed
 * through CallbackForwarder. The presenter answers through showCheck, showCheckEmpty or
 * showCheckError, which drive the AkCircle status view. showCheck appends items and advances
 * pageIndex, and tapping a row opens the book's detail screen.
 */
package com.dravenex.kindle.ui.booktender;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.reader.readsymbol.CallbackForwarder;
import com.dravenex.kindle.tablesurface.adapter.CheckAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import base.BasePresenter;

import contract.CheckActions;
import contract.CheckView;

import app.books.CheckPresenter;

import java.util.ArrayList;

import callback.CheckItemListener;

public class CheckFragment extends AkFragmentImpl implements CheckView, CheckItemListener {
    @BindView(R.id.akCircles)
    AkCircle akCircles;
    @BindView(R.id.taxonSml)
    SmartRefreshLayout taxonSml;
    @BindView(R.id.bangList)
    RecyclerView bangList;
    /**
     * Category key set by CheckActivity before loading; it is passed unchanged to every request.
     */
    public String checkMd;
    public CheckAdapter adapter;
    /**
     * Next page to request: starts at 1 and rises by one for each non-empty result.
     */
    public int pageIndex = 1;
    public final ArrayList books = new ArrayList();

    @Override
    public final void onItemClick(AksBaseBook book, int position) {
        // The flag is true for positions 0 through 10, that is, the first eleven rows.
        InfoActivity.launch(getContext(), book.novelId, position <= 10);
    }

    @Override
    public final void showCheckError() {
        akCircles.showOff();
    }

    @Override
    public final void showCheckEmpty() {
        taxonSml.finishLoadMore();
        akCircles.showEmpty();
    }

    @Override
    public final void showCheck(AkBaseBookTree akBaseBook, boolean isRefresh) {
        akCircles.showCurrent();
        taxonSml.finishLoadMore();
        // A null or empty result returns after ending the load-more animation, leaving pageIndex
        // and the list unchanged.
        if (akBaseBook == null || akBaseBook.data == null || akBaseBook.data.items == null || akBaseBook.data.items.isEmpty()) return;
        if (isRefresh) {
            // A refresh resets paging and drops the old rows, so the increment below leaves
            // pageIndex at 2, the page after the one just shown.
            pageIndex = 1;
            books.clear();
            if (adapter.books != null) {
                adapter.books.clear();
            }
        }
        pageIndex += 1;
        books.addAll(akBaseBook.data.items);
        if (books.isEmpty()) {
            akCircles.showEmpty();
        } else {
            akCircles.showCurrent();
            // The adapter gets the fragment's own list, so later appends and clears act on the
            // list it displays.
            adapter.books = books;
            adapter.notifyDataSetChanged();
            if (isRefresh) {
                bangList.scrollToPosition(0);
            }
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new CheckPresenter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_check;
    }

    @Override
    public final void initData() {
        ((CheckActions) this.presenter).loadCheck(checkMd, pageIndex, false);
    }

    @Override
    public final void initViews() {
        // Kind 0 makes a click on the status view retry the current page.
        akCircles.clickListener = new CheckClickListener(this, 0);
        // Guarded so the adapter and layout manager are created only once per fragment instance.
        if (adapter == null) {
            adapter = new CheckAdapter(this);
            bangList.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            bangList.setLayoutManager(layoutManager);
        }
        taxonSml.setNestedScrollingEnabled(true);
        // Pull-to-refresh is disabled, so only load-more triggers further requests.
        taxonSml.setEnableRefresh(false);
        taxonSml.setOnLoadMoreListener(new CallbackForwarder(this));
    }
}

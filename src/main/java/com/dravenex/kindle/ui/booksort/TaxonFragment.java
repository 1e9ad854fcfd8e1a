package com.dravenex.kindle.ui.booksort;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BasePresenter;

import butterknife.BindView;

import callback.CheckItemListener;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.TaxonAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.CategoryBooksView;

import java.util.ArrayList;

import app.books.CategoryBooksPresenter;

import refresh.TaxonRefreshListener;

import scroll.TaxonScrollListener;

/**
 * One category page; its presenter reports book trees, empty results or failures back to it.
 */
public class TaxonFragment extends AkFragmentImpl
        implements CategoryBooksView, CheckItemListener {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.akCircles)
    AkCircle akCircles;
    public TaxonAdapter adapter;
    @BindView(R.id.bangList)
    RecyclerView bangList;
    @BindView(R.id.taxonSml)
    SmartRefreshLayout taxonSml;
    public LinearLayoutManager layoutManager;

    public TaxonFragment() {
        // the list is created but not kept
        new ArrayList<>();
    }

    @Override
    public final BasePresenter createPresenter() { return new CategoryBooksPresenter(); }
    @Override
    public final int     getLayoutId() { return R.layout.fragment_taxon; }
    @Override
    public final void      initViews() {
        // Set on every initViews call, while the list setup below runs only once.
        akCircles.clickListener = new SortClickListener(this, 0);
        // The guard stops a second adapter and a duplicate scroll listener if the views are
        // initialised again.
        if (adapter == null) {
            adapter = new TaxonAdapter(this);
            bangList.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(getContext());
            bangList.setLayoutManager(layoutManager);
            bangList.addOnScrollListener(new TaxonScrollListener(this));
        }
        taxonSml.setNestedScrollingEnabled(true);
        // Sets field B and registers the listener through q on the refresh layout; their meaning
        // comes from that library.
        taxonSml.setEnableRefresh(false);
        taxonSml.setOnLoadMoreListener(new TaxonRefreshListener(this));
    }

    @Override
    public final void initData() {
    }
    @Override
    public final void showTaxon(AkBaseBookTree tree, boolean refresh) {
    }
    @Override
    public final void showEmpty() {
        akCircles.showEmpty();
    }

    @Override
    public final void showError() {
        akCircles.showError();
    }
    @Override
    public final void onItemClick(AksBaseBook book, int position) {
        // Positions 0 through 10, eleven in all, pass true; any later position passes false.
        InfoActivity.launch(getContext(), book.novelId, position <= 10);
    }
}

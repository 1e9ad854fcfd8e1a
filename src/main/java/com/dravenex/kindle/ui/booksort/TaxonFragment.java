/*
 * One page of the category screen, which loads one category's books in one sort order through
 * CategoryBooksPresenter, page by page, into a list with load-more. initViews builds the adapter
 * and list setup once. initData derives the sort from this fragment's position in the activity's
 * pager and requests the first page. The presenter answers through showTaxon, showEmpty or
 * showError, which update the status view, the page counter and the books list.
 */
package com.dravenex.kindle.ui.booksort;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BasePresenter;

import butterknife.BindView;

import callback.CheckItemListener;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.ValuesOfCategory;
import com.dravenex.kindle.tablesurface.adapter.HomePageAdapter;
import com.dravenex.kindle.tablesurface.adapter.TaxonAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import contract.CategoryBooksContract;
import contract.CategoryBooksView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.books.CategoryBooksPresenter;

import refresh.TaxonRefreshListener;

import scroll.TaxonScrollListener;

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
    /**
     * The sort of each page, in the order of the ak_categories titles TaxonActivity gives the pager.
     */
    public static final List<String> TYPES = Arrays.asList("week", "new", "isFinished", "total");
    /**
     * Holds every page loaded so far; the adapter is given this same list object, so clearing it
     * also empties what the adapter holds.
     */
    public final ArrayList<AksBaseBook> books;
    /**
     * The category of TaxonActivity (slug TAXON_MD) with this page's sort; page is the next page to
     * request.
     */
    public ValuesOfCategory category;
    public int page = 1;

    public TaxonFragment() {
        books = new ArrayList<>();
    }

    @Override
    public final BasePresenter createPresenter() { return new CategoryBooksPresenter(); }
    @Override
    public final int     getLayoutId() { return R.layout.fragment_taxon; }
    @Override
    public final void      initViews() {
        // This runs on every initViews call, unlike the adapter block below.
        akCircles.clickListener = new SortClickListener(this, 0);
        // The null check stops the list from getting a second adapter, layout manager and scroll
        // listener if initViews runs again on the same fragment object.
        if (adapter == null) {
            adapter = new TaxonAdapter(this);
            bangList.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(getContext());
            bangList.setLayoutManager(layoutManager);
            bangList.addOnScrollListener(new TaxonScrollListener(this));
        }
        taxonSml.setNestedScrollingEnabled(true);
        // Pull-to-refresh is off; more pages are asked for only by load-more at the bottom,
        // through TaxonRefreshListener.
        taxonSml.setEnableRefresh(false);
        taxonSml.setOnLoadMoreListener(new TaxonRefreshListener(this));
    }

    @Override
    public final void initData() {
        TaxonActivity activity = (TaxonActivity) getActivity();
        // The index of this fragment in the pager's fragment list picks its sort from TYPES, so
        // index 0 gives week and index 3 gives total; if the fragment is not in the list, indexOf
        // gives -1 and TYPES.get throws.
        int index = ((HomePageAdapter) activity.bangVPager.getAdapter()).fragments.indexOf(this);
        // The TAXON_MD extra and taxonBase must already be set by the activity when this runs.
        category = new ValuesOfCategory(activity.getIntent().getStringExtra("TAXON_MD"), activity.taxonBase, TYPES.get(index));
        ((CategoryBooksContract) presenter).loadTaxon(category, page, false);
    }
    @Override
    public final void showTaxon(AkBaseBookTree tree, boolean refresh) {
        // The status view switches to content and load-more is stopped before the empty check, so
        // even an answer with no items ends the spinner.
        akCircles.showCurrent();
        taxonSml.finishLoadMore();
        // An answer with no items changes nothing else: page keeps its value and the list keeps
        // its rows.
        if (tree == null || tree.data == null || tree.data.items == null || tree.data.items.isEmpty()) return;
        // As in UrbonCateFragment: page names the next page to fetch after each load.
        if (refresh) {
            // For example, a refresh answer sets page to 1 and clears the list, then page++ makes
            // it 2, the next page to ask for; a later plain load appends its items and makes page
            // 3.
            page = 1;
            books.clear();
        }
        page++;
        books.addAll(tree.data.items);
        // The whole list is redrawn with notifyDataSetChanged rather than only the newly added
        // range.
        adapter.books = books;
        adapter.notifyDataSetChanged();
    }
    @Override
    public final void showEmpty() {
        taxonSml.finishLoadMore();
        // A page past the last one keeps the books already listed.
        if (books.isEmpty() || page == 1) akCircles.showEmpty();
    }

    @Override
    public final void showError() {
        // Only the status view changes; books and page are left as they were.
        akCircles.showOff();
    }
    /**
     * Retry from the error view: loads the page's category again from page 1.
     */
    public static void reload(TaxonFragment fragment) {
        // This shows the loading state and then repeats a first-page request for the category set
        // in initData, so it only works after initData has run.
        fragment.akCircles.showIn();
        fragment.page = 1;
        ((CategoryBooksContract) fragment.presenter).loadTaxon(fragment.category, fragment.page, false);
    }

    @Override
    public final void onItemClick(AksBaseBook book, int position) {
        // The third argument is position <= 10, which is true for the first eleven rows, positions
        // 0 to 10.
        InfoActivity.launch(getContext(), book.novelId, position <= 10);
    }
}

/*
 * Shows a paged list of books filtered by two tab rows: five tabs set the ranking type and eleven
 * tabs set the category slug, both written into one shared category object. Each tab click marks
 * its tab selected, resets page to 1, shows the loading state and asks the presenter for that
 * page. The presenter answers through showTaxon, showEmpty or showError. The click handlers index
 * into the tables built in initData, so initData must run before any tab is clicked. Load-more
 * paging is handed to a listener that receives this fragment.
 */
package com.dravenex.kindle.ui.lord;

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
import com.dravenex.kindle.tablesurface.adapter.CityCatAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookask.ViewActionListener;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import base.BasePresenter;

import contract.CategoryBooksContract;
import contract.CategoryBooksView;

import app.books.CategoryBooksPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import refresh.UrbonCateRefreshListener;

import listener.BangListener;

public class UrbonCateFragment extends AkFragmentImpl implements BangListener, CategoryBooksView {

    public static final int DEFAULT_INDEX = 0;

    TextView textUrbonCate1, textUrbonCate2, textUrbonCate3, textUrbonCate4, textUrbonCate5;
    TextView textUrbon1, textUrbon2, textUrbon3, textUrbon4, textUrbon5;
    TextView textUrbon6, textUrbon7, textUrbon8, textUrbon9, textUrbon10, textUrbon11;
    @BindView(R.id.textUrbonRecycler)
    RecyclerView textUrbonRecycler;
    @BindView(R.id.circleOfUrbonCate)
    AkCircle circleOfUrbonCate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public final ArrayList<TextView> categoryTabs = new ArrayList<>();
    public final ArrayList<TextView> urbonTabs = new ArrayList<>();
    /**
     * Entry n supplies the slug for tab textUrbon(n+1), so the order of the adds in initData must
     * match the tab order.
     */
    public final ArrayList<ValuesOfCategory> categories = new ArrayList<>();
    public final ArrayList<AksBaseBook> books = new ArrayList<>();
    public CityCatAdapter adapter;
    /**
     * Order matches textUrbonCate1 to textUrbonCate5, and urbonCateClick picks a name by that
     * index.
     */
    public List<String> typeNames;

    /**
     * The live filter sent with every load. Tab handlers change its slug or types in place, so
     * picking in one row keeps the other row's choice.
     */
    public ValuesOfCategory category;
    /**
     * Next page to request. It is reset to 1 on each new filter and incremented after each
     * non-empty result, so 1 means nothing has arrived yet for the current filter.
     */
    public int page = 1;

    /**
     * Reloads the first page of the current filter with the loading state shown, leaving the tab
     * selection unchanged.
     */
    public static void reload(UrbonCateFragment fragment) {
        fragment.circleOfUrbonCate.showIn();
        fragment.page = 1;
        ((CategoryBooksContract) fragment.presenter).loadTaxon(fragment.category, 1, false);
    }

    @Override
    public final void showEmpty() {
        refreshLayout.finishLoadMore();
        // Example: after one page arrives, page is 2, so an empty load-more only stops the footer
        // and the list stays. With page 1 the empty view replaces the list.
        if (books.isEmpty() || page == 1) circleOfUrbonCate.showEmpty();
    }

    public final void selectCategoryTab(View v) {
        for (int i = 0, s = categoryTabs.size(); i < s; i++) {
            TextView tabView = categoryTabs.get(i);
            // Only the clicked view ends up selected and bold; every other tab in the row reverts
            // to the default typeface.
            tabView.setSelected(v == categoryTabs.get(i));
            tabView.setTypeface(v == tabView ? Typeface.create("sans-serif-medium", Typeface.BOLD) : Typeface.DEFAULT);
        }
        // Resetting the page here also lets showEmpty and showError replace the list if this new
        // filter returns nothing or fails.
        page = 1;
        circleOfUrbonCate.showIn();
        ((CategoryBooksContract) presenter).loadTaxon(category, page, false);
    }

    /**
     * Same steps as selectCategoryTab, applied to the category-slug row.
     */
    public final void selectUrbonTab(View v) {
        for (int i = 0, s = urbonTabs.size(); i < s; i++) {
            TextView tabView = urbonTabs.get(i);
            tabView.setSelected(v == urbonTabs.get(i));
            tabView.setTypeface(v == tabView ? Typeface.create("sans-serif-medium", Typeface.BOLD) : Typeface.DEFAULT);
        }
        page = 1;
        circleOfUrbonCate.showIn();
        ((CategoryBooksContract) presenter).loadTaxon(category, page, false);
    }

    @Override
    public final void showTaxon(AkBaseBookTree akBaseBookTree, boolean refresh) {
        circleOfUrbonCate.showCurrent();
        refreshLayout.finishLoadMore();
        // A null tree, null data or an empty item list leaves the list as it is; the loading state
        // and the load-more footer have already been cleared above.
        if (akBaseBookTree != null && akBaseBookTree.data != null) {
            List<AksBaseBook> loadedBooks = akBaseBookTree.data.items;
            if (loadedBooks != null && !loadedBooks.isEmpty()) {
                // a fresh load starts over from the first page
                if (refresh) {
                    page = 1;
                    books.clear();
                    if (adapter.books != null)
                        adapter.books.clear();
                }
                // Counts the page just received; for example, loading page 1 makes the next
                // request page 2.
                ++page;
                books.addAll(akBaseBookTree.data.items);
                if (books.isEmpty()) {
                    circleOfUrbonCate.showEmpty();
                    return;
                }
                circleOfUrbonCate.showCurrent();
                // The adapter then holds this same list, so later addAll calls show up after
                // notifyDataSetChanged.
                adapter.books = books;
                adapter.notifyDataSetChanged();
                // Only a refreshed list jumps back to the top; appended pages keep the scroll
                // position.
                if (refresh) textUrbonRecycler.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void onItemClick(AksBaseBook book, int position) {
        // The last argument is true for any position up to 10.
        InfoActivity.launch(getContext(), book.novelId, position <= 10);
    }

    @Override
    public final void initData() {
        typeNames = Arrays.asList("new", "day", "week", "total", "isFinished");
        // This is a separate object from the first table entry, so editing its slug or types never
        // alters categories. Its defaults match the first tab of each row.
        category = new ValuesOfCategory("yanqing", getString(R.string.aks_book_yq), typeNames.get(0));
        categories.add(new ValuesOfCategory("yanqing", getString(R.string.aks_book_yq), typeNames.get(0)));
        categories.add(new ValuesOfCategory("xuanhuan", getString(R.string.aks_book_xh), typeNames.get(0)));
        categories.add(new ValuesOfCategory("xianxia", getString(R.string.aks_book_xx), typeNames.get(0)));
        categories.add(new ValuesOfCategory("lishi", getString(R.string.aks_book_ls), typeNames.get(0)));
        categories.add(new ValuesOfCategory("wangyou", getString(R.string.aks_book_khw), typeNames.get(0)));
        categories.add(new ValuesOfCategory("lingyi", getString(R.string.aks_book_lyx), typeNames.get(0)));
        categories.add(new ValuesOfCategory("fanatsy", getString(R.string.aks_book_qhmx), typeNames.get(0)));
        categories.add(new ValuesOfCategory("classicbook", getString(R.string.aks_book_jdwx), typeNames.get(0)));
        categories.add(new ValuesOfCategory("drama", getString(R.string.aks_book_dian_shi), typeNames.get(0)));
        categories.add(new ValuesOfCategory("creator", getString(R.string.aks_book_origin_nov), typeNames.get(0)));
        categories.add(new ValuesOfCategory("baihe", getString(R.string.aks_book_bh), typeNames.get(0)));
        ((CategoryBooksContract) presenter).loadTaxon(category, page, false);
    }

    @Override
    public final void initViews() {
        categoryTabs.clear();
        // The first tab of each row starts selected, matching the default slug and type of
        // category.
        textUrbonCate1.setSelected(true);
        categoryTabs.add(textUrbonCate1);
        categoryTabs.add(textUrbonCate2);
        categoryTabs.add(textUrbonCate3);
        categoryTabs.add(textUrbonCate4);
        categoryTabs.add(textUrbonCate5);

        urbonTabs.clear();
        textUrbon1.setSelected(true);
        urbonTabs.add(textUrbon1);
        urbonTabs.add(textUrbon2);
        urbonTabs.add(textUrbon3);
        urbonTabs.add(textUrbon4);
        urbonTabs.add(textUrbon5);
        urbonTabs.add(textUrbon6);
        urbonTabs.add(textUrbon7);
        urbonTabs.add(textUrbon8);
        urbonTabs.add(textUrbon9);
        urbonTabs.add(textUrbon10);
        urbonTabs.add(textUrbon11);
        circleOfUrbonCate.clickListener = new ViewActionListener(this, 4);

        // The adapter is created only once, so a repeated initViews keeps the existing adapter and
        // its books.
        if (adapter == null) {
            adapter = new CityCatAdapter(this);
            textUrbonRecycler.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            textUrbonRecycler.setLayoutManager(manager);
        }
        refreshLayout.setNestedScrollingEnabled(true);
        // Pull-to-refresh is off and only load-more paging is enabled, driven by the listener that
        // holds this fragment.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new UrbonCateRefreshListener(this));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new CategoryBooksPresenter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_urboncate;
    }

    @OnClick
    public void textUrbon(View t) {
        int id = t.getId();
        switch (id) {
            case R.id.textUrbon1:
                // Each tab copies the slug of the matching categories entry and keeps the current
                // types; for example, textUrbon3 takes index 2.
                category.slug = categories.get(0).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon2:
                category.slug = categories.get(1).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon3:
                category.slug = categories.get(2).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon4:
                category.slug = categories.get(3).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon5:
                category.slug = categories.get(4).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon6:
                category.slug = categories.get(5).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon7:
                category.slug = categories.get(6).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon8:
                category.slug = categories.get(7).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon9:
                category.slug = categories.get(8).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon10:
                category.slug = categories.get(9).slug;
                selectUrbonTab(t);
                break;
            case R.id.textUrbon11:
                category.slug = categories.get(10).slug;
                selectUrbonTab(t);
                break;
        }
    }

    @Override
    public final void showError() {
        refreshLayout.finishLoadMore();
        // The error view, whose retry reloads the list, is shown when nothing is listed yet or a
        // new filter failed, so paging keeps the current books visible.
        if (books.isEmpty() || page == 1) circleOfUrbonCate.showOff();
    }

    @OnClick
    public void urbonCateClick(View t) {
        int id = t.getId();
        switch (id) {
            // The search entry opens the search screen with 0 and changes no filter.
            case R.id.xunInput:
                XunActivity.start(0, getContext());
                break;
            case R.id.textUrbonCate1:
                // Ranking tabs set only types and keep the chosen slug; for example,
                // textUrbonCate2 selects the second name in typeNames.
                category.types = typeNames.get(0);
                selectCategoryTab(t);
                break;
            case R.id.textUrbonCate2:
                category.types = typeNames.get(1);
                selectCategoryTab(t);
                break;
            case R.id.textUrbonCate3:
                category.types = typeNames.get(2);
                selectCategoryTab(t);
                break;
            case R.id.textUrbonCate4:
                category.types = typeNames.get(3);
                selectCategoryTab(t);
                break;
            case R.id.textUrbonCate5:
                category.types = typeNames.get(4);
                selectCategoryTab(t);
                break;
        }
    }

}

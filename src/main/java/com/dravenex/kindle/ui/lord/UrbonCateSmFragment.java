/*
 * Shows a screen with six title tabs. The first tab reveals a block of five category grids, and
 * each of the other five reloads and reveals one ranked book list. initViews collects the tabs and
 * attaches the adapters, and initData asks the presenter for the category tree and the ranked
 * list. The answers come back through showSuchSmall and showBangList, which put the data into
 * those adapters. Taps arrive at onContentClick through the binding's listeners, and selectTab
 * highlights only the tapped tab. initViews has to run before either answer arrives, because both
 * answers write into adapters that it creates.
 */
package com.dravenex.kindle.ui.lord;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import listener.BangListener;
import callback.UrbonTagCallback;
import callback.UrbonCateCallback;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.GenSuchSmall;
import com.dravenex.kindle.mvp.beans.SuchSmall;
import com.dravenex.kindle.mvp.beans.SuchSmallInfo;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.reader.readsymbol.SwitchRunnable;
import com.dravenex.kindle.tablesurface.adapter.BangAdapter;
import com.dravenex.kindle.tablesurface.adapter.UrbonCateAdapter;
import com.dravenex.kindle.tablesurface.adapter.UrbonTagAdapter;
import com.dravenex.kindle.ui.base.AkFragmentImpl;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.aksglobal.schoolkind.R;

import contract.HomeTaxonContract;
import contract.SuchSmallView;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;

import app.books.HomeTaxonPresenter;

public class UrbonCateSmFragment extends AkFragmentImpl implements SuchSmallView, UrbonTagCallback, UrbonCateCallback, BangListener {

    @BindView(R.id.urbonCateSmTit)
    TextView urbonCateSmTit;
    @BindView(R.id.urbonCateSmTit1)
    TextView urbonCateSmTit1;
    @BindView(R.id.urbonCateSmTit2)
    TextView urbonCateSmTit2;
    @BindView(R.id.urbonCateSmTit3)
    TextView urbonCateSmTit3;
    @BindView(R.id.urbonCateSmTit4)
    TextView urbonCateSmTit4;
    @BindView(R.id.urbonCateSmTit5)
    TextView urbonCateSmTit5;
    @BindView(R.id.urbonCateSmList)
    RecyclerView urbonCateSmList;
    @BindView(R.id.urbonCateSmList1)
    RecyclerView urbonCateSmList1;
    @BindView(R.id.urbonCateSmList2)
    RecyclerView urbonCateSmList2;
    @BindView(R.id.urbonCateSmList3)
    RecyclerView urbonCateSmList3;
    @BindView(R.id.urbonCateSmList4)
    RecyclerView urbonCateSmList4;
    @BindView(R.id.urbonCateSmName)
    TextView urbonCateSmName;
    @BindView(R.id.urbonCateSmName1)
    TextView urbonCateSmName1;
    @BindView(R.id.urbonCateSmName2)
    TextView urbonCateSmName3;
    @BindView(R.id.urbonCateSmName4)
    TextView urbonCateSmName4;
    @BindView(R.id.urbonCateSmName5)
    TextView urbonCateSmName5;
    @BindView(R.id.bangList)
    RecyclerView bangList;
    @BindView(R.id.urbonCateSmContent)
    View urbonCateSmContent;

    /**
     * Tabs in the order initViews adds them. selectTab walks this list, so a tab missing from it
     * is never highlighted or cleared.
     */
    public final ArrayList<TextView> tabViews = new ArrayList<>();

    /**
     * cateAdapter shows entry 0 of categories. cateAdapter1 to cateAdapter4 show entries 3, 2, 1
     * and 4, in that order, as assigned in showSuchSmall.
     */
    public UrbonCateAdapter cateAdapter;
    public UrbonTagAdapter cateAdapter1, cateAdapter2, cateAdapter3, cateAdapter4;
    /**
     * Last category list received by showSuchSmall. It stays null until an answer arrives with
     * data, akCategoryCont and akCategoryG all present.
     */
    public List<SuchSmall> categories;
    public BangAdapter bangAdapter;

    /**
     * Highlights the first tab, the one whose tap shows the category grids.
     */
    public static void selectDefaultTab(UrbonCateSmFragment fragment) {
        fragment.selectTab(fragment.urbonCateSmTit);
    }

    /**
     * Compares by identity, so v must be one of the views in tabViews. For example, tapping the
     * third tab marks it selected with a bold sans-serif-medium face and resets the other five to
     * unselected with the default face. A view not in the list leaves all six cleared.
     */
    public final void selectTab(View v) {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tabView = tabViews.get(i);
            tabView.setSelected(v == tabView);
            tabView.setTypeface((v == tabView) ? Typeface.create("sans-serif-medium", Typeface.BOLD) : Typeface.DEFAULT);
        }
    }

    /**
     * initData and onContentClick cast this presenter to HomeTaxonContract, so whatever is
     * returned here has to implement that contract.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new HomeTaxonPresenter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_urboncate_sm;
    }

    /**
     * Opens the book's detail screen. The third argument is true for positions up to 10 inclusive,
     * so position 10 gives true and 11 gives false.
     */
    @Override
    public final void onItemClick(AksBaseBook book, int position) {
        InfoActivity.launch(getContext(), book.novelId, position <= 10);
    }

    /**
     * Nothing changes unless data, its akCategoryCont and its akCategoryG are all non-null.
     * akCategoryG is only checked here, never read.
     */
    @Override
    public final void showSuchSmall(GenSuchSmall data) {
        if (data != null) {
            if (data.akCategoryCont != null && data.akCategoryG != null) {
                // The list is stored even when it turns out to be empty, in which case no grid is
                // touched.
                categories = data.akCategoryCont;
                if (!categories.isEmpty()) {
                    // Entries 0 to 4 are read whenever the list is non-empty, so it must then hold
                    // at least five entries. Each grid is refreshed only when its entry's
                    // akCategoryMost is non-null; otherwise the grid keeps its earlier rows.
                    List<SuchSmallInfo> fails = categories.get(0).akCategoryMost;
                    if (fails != null) {
                        cateAdapter.categories = fails;
                        cateAdapter.notifyDataSetChanged();
                    }
                    // Entry 3 feeds the second grid and entry 1 feeds the fourth, so list order
                    // and grid order differ.
                    List<SuchSmallInfo> hots = categories.get(3).akCategoryMost;
                    if (hots != null) {
                        cateAdapter1.categories = hots;
                        cateAdapter1.notifyDataSetChanged();
                    }
                    List<SuchSmallInfo> finishs = categories.get(2).akCategoryMost;
                    if (finishs != null) {
                        cateAdapter2.categories = finishs;
                        cateAdapter2.notifyDataSetChanged();
                    }
                    List<SuchSmallInfo> males = categories.get(1).akCategoryMost;
                    if (males != null) {
                        cateAdapter3.categories = males;
                        cateAdapter3.notifyDataSetChanged();
                    }
                    List<SuchSmallInfo> females = categories.get(4).akCategoryMost;
                    if (females != null) {
                        cateAdapter4.categories = females;
                        cateAdapter4.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Sends both requests one after the other without waiting. The results come back through
     * showSuchSmall and showBangList.
     */
    @Override
    public final void initData() {
        ((HomeTaxonContract) presenter).loadHomeTaxon();
        ((HomeTaxonContract) presenter).loadBangList();
    }

    @Override
    public final void initViews() {
        // Marks the first tab selected before the list is filled. Its typeface stays as the layout
        // sets it until selectTab runs.
        urbonCateSmTit.setSelected(true);
        // Clearing first keeps the list at six entries if initViews runs again on the same
        // fragment.
        tabViews.clear();
        tabViews.add(urbonCateSmTit);
        tabViews.add(urbonCateSmTit1);
        tabViews.add(urbonCateSmTit2);
        tabViews.add(urbonCateSmTit3);
        tabViews.add(urbonCateSmTit4);
        tabViews.add(urbonCateSmTit5);
        /** *********************************category***************************************** */
        Threader.runOnMain(new SwitchRunnable(this, 1), 200L);
        // Each call gives all five grids new layout managers and new adapters, replacing any rows
        // shown before until showSuchSmall fills them again.
        urbonCateSmList.setLayoutManager(new NoScrollGridLayoutManager(getContext()));
        cateAdapter = new UrbonCateAdapter(this);
        urbonCateSmList.setAdapter(cateAdapter);
        urbonCateSmList1.setLayoutManager(new NoScrollGridLayoutManager(getContext()));
        cateAdapter1 = new UrbonTagAdapter(this);
        urbonCateSmList1.setAdapter(cateAdapter1);
        urbonCateSmList2.setLayoutManager(new NoScrollGridLayoutManager(getContext()));
        cateAdapter2 = new UrbonTagAdapter(this);
        urbonCateSmList2.setAdapter(cateAdapter2);
        urbonCateSmList3.setLayoutManager(new NoScrollGridLayoutManager(getContext()));
        cateAdapter3 = new UrbonTagAdapter(this);
        urbonCateSmList3.setAdapter(cateAdapter3);
        urbonCateSmList4.setLayoutManager(new NoScrollGridLayoutManager(getContext()));
        cateAdapter4 = new UrbonTagAdapter(this);
        urbonCateSmList4.setAdapter(cateAdapter4);
        /** *********************************bang***************************************** */
        if (bangAdapter == null) {
            bangAdapter = new BangAdapter(this);
        }
        bangList.setAdapter(bangAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        bangList.setLayoutManager(linearLayoutManager);
    }

    @Override
    public final void showEmpty() {

    }

    /**
     * A null tree or a null tree.data leaves the current books in place. Otherwise items replaces
     * them outright.
     */
    @Override
    public final void showBangList(AkBaseBookTree tree) {
        if (tree != null && tree.data != null) {
            bangAdapter.books = tree.data.items;
            bangAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first tab shows the grid block and hides the ranked list without fetching anything. Each
     * of the other five tabs repeats the same loadBangList call and then swaps visibility the
     * other way. Ids other than the six tabs match no case and change nothing.
     */
    @OnClick
    public void onContentClick(View view) {
        switch (view.getId()) {
            case R.id.urbonCateSmTit:
                selectTab(view);
                urbonCateSmContent.setVisibility(View.VISIBLE);
                bangList.setVisibility(View.GONE);
                break;
            case R.id.urbonCateSmTit1:
                selectTab(view);
                ((HomeTaxonContract) presenter).loadBangList();
                urbonCateSmContent.setVisibility(View.GONE);
                bangList.setVisibility(View.VISIBLE);
                break;
            case R.id.urbonCateSmTit2:
                selectTab(view);
                ((HomeTaxonContract) presenter).loadBangList();
                urbonCateSmContent.setVisibility(View.GONE);
                bangList.setVisibility(View.VISIBLE);
                break;
            case R.id.urbonCateSmTit3:
                selectTab(view);
                ((HomeTaxonContract) presenter).loadBangList();
                urbonCateSmContent.setVisibility(View.GONE);
                bangList.setVisibility(View.VISIBLE);
                break;
            case R.id.urbonCateSmTit4:
                selectTab(view);
                ((HomeTaxonContract) presenter).loadBangList();
                urbonCateSmContent.setVisibility(View.GONE);
                bangList.setVisibility(View.VISIBLE);
                break;
            case R.id.urbonCateSmTit5:
                selectTab(view);
                ((HomeTaxonContract) presenter).loadBangList();
                urbonCateSmContent.setVisibility(View.GONE);
                bangList.setVisibility(View.VISIBLE);
                break;
        }
    }
}

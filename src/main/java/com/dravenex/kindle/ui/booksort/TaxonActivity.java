/*
 * Category screen with a four-page pager, one TaxonFragment per sort order. initData takes the
 * TAXON_BASE extra for the title, fills the pager with four fragments and the ak_categories
 * titles, and keeps tab styling in step with the selected page. The fragments read taxonBase, the
 * pager and the intent from this activity when they load, so those must be set first. The taxonXun
 * button opens XunActivity and the back button finishes the screen.
 */
package com.dravenex.kindle.ui.booksort;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.mylabor.AkTrad;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.adapter.HomePageAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TaxonActivity extends AkActivityStatus<BasePresenter> {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.bangVPager)
      ViewPager bangVPager;
    @BindView(R.id.taxonTextTitle)
         TextView categoryTitle;
    @BindView(R.id.akCircles)
    AkCircle akCircles;
    /**
     * Set from the TAXON_BASE extra in initData; each TaxonFragment puts it into the
     * ValuesOfCategory it loads.
     */
    public String taxonBase = "";
    public final ArrayList<String> categories = new ArrayList<>();
    /**
     * selectTab loops over this list; nothing in this class adds to it, and while it is empty
     * selectTab does nothing.
     */
    public final ArrayList<TextView> tabViews = new ArrayList<>();
    @Override
    public final int getLayoutId() { return R.layout.activity_taxon; }
    @Override
    public final void    initData() {
        AkTrad.getInstance().showAkNormal(this);
        taxonBase = getIntent().getStringExtra("TAXON_BASE");
        categoryTitle.setText(ToolSpoken.spokenUp(taxonBase));
        String[] categoryTitles = getResources().getStringArray(R.array.ak_categories);
        // These become the page titles in HomePageAdapter, so their order must match
        // TaxonFragment.TYPES: week, new, isFinished, total.
        categories.addAll(Arrays.asList(categoryTitles));
                // A click on the status view goes to ClickDispatcher kind 0, which calls showIn on
                // it; tab 0 is styled before the pager is even built.
                akCircles.clickListener = new ClickDispatcher(this,0); selectTab(DEFAULT_VALUE);
        // There are four fragments, one for each entry of TYPES; each fragment finds its sort from
        // its own index in this list.
        ArrayList<Fragment> tags = new ArrayList<>();
        tags.add(new TaxonFragment());
        tags.add(new TaxonFragment());
        tags.add(new TaxonFragment());
        tags.add(new TaxonFragment());

        HomePageAdapter adapter = new HomePageAdapter(getSupportFragmentManager(), tags, categories);
        bangVPager.setAdapter(adapter);
        // A limit of 4 keeps every page within four of the current one created, which with four
        // pages is all of them, so switching pages does not recreate a fragment.
        bangVPager.setOffscreenPageLimit(4);
        bangVPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Only a selected page updates tab styles; the scroll callbacks are left empty.
                selectTab(position);
            }
        });
        akCircles.showCurrent();
    }

    @OnClick
    public void click(View view) {
        // Only the taxonXun id is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.taxonXun:
                // The value passed is 1 for the female channel and 0 for the male one.
                XunActivity.start(!male ? 1 : 0, this);
                // Passing 0 for both animations right after the start turns off the transition for
                // that start.
                overridePendingTransition(0, 0);
                break;
        }
    }
    @OnClick
    public void clickItem(View view) {
        switch (view.getId()) {
            case R.id.backToPrevious:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public final void afterInit() {
    }
    @Override
    public final BasePresenter createPresenter() {
        // No presenter is created here; each TaxonFragment loads through its own presenter.
        return null;
    }

    /**
     * Selects and bolds the tab whose index equals position and sets the rest to normal. For
     * example, position 2 with four tabs gives tab 2 selected and bold, and tabs 0, 1 and 3
     * normal; a position outside the list leaves every tab normal.
     */
    public final void selectTab(final int position) {
        int tabCount = tabViews.size();
        for (int i = 0; i < tabCount; i++) {
            TextView tvTab = tabViews.get(i);
            tvTab.setSelected(i == position);
            tvTab.setTypeface(Typeface.DEFAULT, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}

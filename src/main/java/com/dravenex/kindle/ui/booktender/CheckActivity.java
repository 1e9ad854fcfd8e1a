/*
 * Hosts a single-page ViewPager that lists books for one category key passed in the CHECK_MD
 * intent extra. initData reads that key, shows a converted form of it as the title, loads tab
 * titles from a string array, and hands the key to one CheckFragment that does the actual loading.
 * Page changes call updateTabSelection, which bolds the tab matching the selected page. The
 * generated binding class wires clicks, routing the backToPrevious view to clickItem and the
 * taxonXun view to click.
 */
package com.dravenex.kindle.ui.booktender;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenex.kindle.mylabor.AkTrad;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.adapter.HomePageAdapter;
import com.dravenex.kindle.ui.base.AkActivityStatus;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.widgets.selfviews.AkCircle;
import com.aksglobal.schoolkind.R;

import base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;

public class CheckActivity extends AkActivityStatus {
    /**
     * Tab TextViews indexed by page position; updateTabSelection casts each element to TextView.
     */
    public final ArrayList tabViews = new ArrayList();
    public final ArrayList categories = new ArrayList();
    /**
     * Replaced in initData by the intent extra, which is null when the extra is absent.
     */
    public String checkMd = "";
    @BindView(R.id.taxonTextTitle)
    TextView taxonTextTitle;
    @BindView(R.id.bangVPager)
    ViewPager bangVPager;
    @BindView(R.id.akCircles)
    AkCircle akCircles;

    @Override
    public final void initData() {
        AkTrad.getInstance().showAkNormal(this);
        checkMd = getIntent().getStringExtra("CHECK_MD");
        taxonTextTitle.setText(ToolSpoken.spokenUp(this.checkMd));
        // The local array shadows the field, so the field has to be reached through
        // this.categories.
        final String[] categories = getResources().getStringArray(R.array.ak_categories);
        this.categories.addAll(Arrays.asList(categories));
        // Runs before the adapter exists, so the tab for page 0 is marked from the start.
        updateTabSelection(0);
        final ArrayList fragments = new ArrayList();
        final CheckFragment taxonFragment = new CheckFragment();
        taxonFragment.checkMd = checkMd;
        fragments.add(taxonFragment);
        // The adapter receives one fragment and the full category list as page titles.
        final HomePageAdapter adapter = new HomePageAdapter(getSupportFragmentManager(), fragments, this.categories);
        bangVPager.setAdapter(adapter);
        bangVPager.setOffscreenPageLimit(1);
        bangVPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                updateTabSelection(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
        akCircles.showCurrent();
    }

    @Override
    public final BasePresenter createPresenter() {
        // No presenter here; all loading is done by CheckFragment's own presenter.
        return null;
    }

    /**
     * Only the tab at position is marked selected and bold, and all others go normal. A position
     * outside the list deselects every tab, and an empty list does nothing.
     */
    public final void updateTabSelection(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            final TextView textView = (TextView) tabViews.get(i);
            textView.setSelected(i == position);
            textView.setTypeface(Typeface.DEFAULT, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @OnClick
    public void clickItem(View view) {
        // Only the backToPrevious view closes the activity; any other id is ignored.
        if (view.getId() == R.id.backToPrevious) {
            finish();
        }
    }

    @OnClick
    public void click(View view) {
        if (view.getId() == R.id.taxonXun) {
            // Passes 0 when male is set and 1 otherwise. overridePendingTransition(0, 0)
            // right after the start suppresses the transition animation.
            XunActivity.start(!male ? 1 : 0, this);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_taxon;
    }

    @Override
    public final void afterInit() {
    }
}

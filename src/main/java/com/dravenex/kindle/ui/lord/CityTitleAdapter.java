package com.dravenex.kindle.ui.lord;

import android.content.Context;

import com.aksglobal.schoolkind.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.PageClickListener;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import com.dravenex.kindle.widgets.readsurface.AkPagerTitle;

/**
 * Builds one title tab per entry in titles, plus the line indicator under the selected tab. Every
 * entry must be a CharSequence, because getTitleView casts it to one.
 */
public final class CityTitleAdapter extends CommonNavigatorAdapter {

    public final List titles;
    public final AkCityFragment fragment;

    /**
     * The list is stored directly, not copied, so later changes to it affect getCount and getTitleView on their
     * next call.
     */
    public CityTitleAdapter(AkCityFragment fragment, ArrayList titles) {
        this.fragment = fragment;
        this.titles = titles;
    }

    // Moves the city pager to the tapped title.
    public static void selectPage(CityTitleAdapter adapter, int index) {
        adapter.fragment.cityPager.setCurrentItem(index);
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public final IPagerTitleView getTitleView(Context context, int index) {
        AkPagerTitle tabTitle = new AkPagerTitle(context);
        // Throws ClassCastException if the entry is not a CharSequence.
        tabTitle.setText((CharSequence) titles.get(index));
        tabTitle.setTextSize(20.0F);
        // The normal and selected colours are the same, so the selected tab is shown only by the
        // indicator.
        tabTitle.setNormalColor(fragment.getResources().getColor(R.color.ak_draw_111111));
        tabTitle.setSelectedColor(fragment.getResources().getColor(R.color.ak_draw_111111));
        // The listener receives this adapter and the index. The trailing 1 is passed to
        // PageClickListener unchanged.
        tabTitle.setOnClickListener(new PageClickListener(this, index, 1));
        return tabTitle;
    }

    @Override
    public final LinePagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(UIUtil.dip2px(context, 4.0));

        // Mode 2 is used together with the fixed 18 dp line width set on the next line. The line
        // is 4 dp high, and its corner radius equals that height.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 18.0));
        indicator.setRoundRadius(UIUtil.dip2px(context, 4.0));
        indicator.setColors(fragment.getResources().getColor(R.color.ak_draw_23b382));
        return indicator;
    }
}

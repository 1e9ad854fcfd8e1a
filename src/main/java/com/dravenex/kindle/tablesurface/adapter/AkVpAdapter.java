/*
 * Pages through a fixed list of prebuilt views. Each page's key object is the View itself:
 * instantiateItem adds it to the container and returns it, isViewFromObject compares by identity,
 * and destroyItem removes the same view. Titles are optional.
 */
package com.dravenex.kindle.tablesurface.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AkVpAdapter extends PagerAdapter {
    public final List<View> views;
    public final List<String> titles;

    /**
     * When titles is not null, it must hold at least as many entries as views, because
     * getPageTitle indexes it by page position.
     */
    public AkVpAdapter(ArrayList views, ArrayList titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        // With no titles list, every page gets an empty title instead of failing.
        if (titles == null) {
            return "";
        }
        return titles.get(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}

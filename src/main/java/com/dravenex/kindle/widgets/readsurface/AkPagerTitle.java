package com.dravenex.kindle.widgets.readsurface;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AkPagerTitle extends ColorTransitionPagerTitleView {
    public final float minScale = 0.90f;

    public AkPagerTitle(Context context) {
        super(context);
    }

    @Override
    public final void onEnter(int i, int i1, float v, boolean b) {
        super.onEnter(i, i1, v, b);
        float scale = minScale + (1.0f - minScale) * v;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public final void onLeave(int i, int i1, float v, boolean b) {
        super.onLeave(i, i1, v, b);
        float scale = 1.0f + (minScale - 1.0f) * v;
        setScaleX(scale);
        setScaleY(scale);
    }
}

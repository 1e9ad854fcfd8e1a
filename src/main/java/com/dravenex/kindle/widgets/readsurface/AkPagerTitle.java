/*
 * Makes a pager tab title scale between 90% and full size as it is entered or left, on top of the
 * parent's color transition.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class AkPagerTitle extends ColorTransitionPagerTitleView {
    public final float minScale = 0.90f;

    public AkPagerTitle(Context context) {
        super(context);
    }

    @Override
    public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example: enterPercent 0.5 gives 0.90 + 0.10 * 0.5 = 0.95.
        float scale = minScale + (1.0f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: leavePercent 0 keeps 1.0, and 1 shrinks the title to 0.90.
        float scale = 1.0f + (minScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}

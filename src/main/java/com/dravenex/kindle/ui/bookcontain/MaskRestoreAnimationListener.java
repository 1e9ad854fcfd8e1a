/*
 * Refreshes the status bar when the animation begins. Once it ends, it gives the mask view a
 * ViewActionListener built from this listener with code 1.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.view.animation.Animation;

import com.dravenex.kindle.ui.bookask.ViewActionListener;

public final class MaskRestoreAnimationListener implements Animation.AnimationListener {
    public final AkBookActivity activity;

    public MaskRestoreAnimationListener(AkBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The handler is set only at the end, so the mask gets its new click action only after the
        // animation has finished.
        activity.akMaskContent.setOnClickListener(new ViewActionListener(this, 1));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.applyStatusBarColor();
    }
}

/*
 * Refreshes the status bar colour at both the start and the end of the animation. When the
 * animation ends, it attaches a MaskClickListener built from this listener with code 0 to the mask
 * view.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.view.animation.Animation;

import actions.MaskClickListener;

public final class ShowMaskAnimationListener implements Animation.AnimationListener {
    public final AkBookActivity activity;

    public ShowMaskAnimationListener(AkBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Attached only once the animation is over, while the hide listeners clear the mask
        // listener at their start, so the mask handles taps only while fully shown.
        activity.akMaskContent.setOnClickListener(new MaskClickListener(this, 0));
        activity.applyStatusBarColor();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.applyStatusBarColor();
    }
}

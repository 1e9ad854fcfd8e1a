/*
 * Does the same as HideChromeAnimationListener. At the start it removes the mask's click listener
 * and refreshes the status bar. At the end it hides the base layout, the toolbar and the
 * akReadConfig menu.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.view.View;
import android.view.animation.Animation;

public final class HideChromeMaskAnimationListener implements Animation.AnimationListener {
    public final AkBookActivity activity;

    public HideChromeMaskAnimationListener(AkBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.kaBaseRelate.setVisibility(View.INVISIBLE);
        activity.akTopbarTool.setVisibility(View.INVISIBLE);
        activity.akReadConfig.setVisibility(View.INVISIBLE);
        activity.applyStatusBarColor();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Clearing the listener first stops mask taps from starting another toggle while the hide
        // runs.
        activity.akMaskContent.setOnClickListener(null);
        activity.applyStatusBarColor();
    }
}

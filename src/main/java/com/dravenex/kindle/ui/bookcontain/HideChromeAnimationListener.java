/*
 * Hides the reader's menu chrome during an animation. At the start it clears the mask's click
 * listener so taps cannot act on the mask while the chrome leaves. At the end it hides the base
 * layout, the top toolbar and the akReadConfig menu. Both steps refresh the status bar colour
 * through the activity.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.view.View;
import android.view.animation.Animation;

public final class HideChromeAnimationListener implements Animation.AnimationListener {
    public final AkBookActivity activity;

    public HideChromeAnimationListener(AkBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps each view's layout space, so nothing shifts.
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
        activity.akMaskContent.setOnClickListener(null);
        activity.applyStatusBarColor();
    }
}

/*
 * Hides the loveBackground view once its animation finishes; the start and repeat callbacks do
 * nothing.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.view.View;
import android.view.animation.Animation;

public final class LoveBackgroundAnimationListener implements Animation.AnimationListener {
    public final AkBookActivity activity;

    public LoveBackgroundAnimationListener(AkBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the view's space in the layout, so neighbouring views
        // do not move when it disappears.
        activity.loveBackground.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

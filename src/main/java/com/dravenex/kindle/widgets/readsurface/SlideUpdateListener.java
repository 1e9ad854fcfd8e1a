/*
 * Moves a view sideways as a ValueAnimator runs: each frame the animated int becomes the new left
 * edge, with width, top and bottom kept.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.animation.ValueAnimator;
import android.view.View;

public final class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View slideView;
    
    public SlideUpdateListener(View slideView) {
        this.slideView = slideView;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int currX = (int) animation.getAnimatedValue();
        slideView.layout(currX, slideView.getTop(), currX + slideView.getWidth(), slideView.getBottom());
    }
}

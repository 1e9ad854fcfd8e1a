/*
 * Hides the reading view of a SayWindow when an animation it listens to ends; it ignores start and
 * repeat events.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.view.View;
import android.view.animation.Animation;

public final class SayWindowAnimListener implements Animation.AnimationListener {

    public final SayWindow window;

    public SayWindowAnimListener(SayWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the reading view keeps its layout space while hidden.
        window.readView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}

/*
 * Hides the scroller's bubble once its animation stops: whether the animator ends or is cancelled,
 * the bubble is set to GONE and scroller.bubbleAnimator is cleared.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class QuickScrolHideListener extends AnimatorListenerAdapter {
    public final QuickScrol scroller;
    
    public QuickScrolHideListener(QuickScrol scroller) {
        this.scroller = scroller;
    }
    
    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        scroller.bubble.setVisibility(View.GONE);
        // Clearing the field drops the scroller's reference to the animator that just stopped.
        scroller.bubbleAnimator = null;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        scroller.bubble.setVisibility(View.GONE);
        scroller.bubbleAnimator = null;
    }
}

/*
 * Hides the scroller's handle once its animation stops: whether the animator ends or is cancelled,
 * the handle is set to GONE and scroller.handleAnimator is cleared.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class QuickScrolResetListener extends AnimatorListenerAdapter {
    public final QuickScrol scroller;
    
    public QuickScrolResetListener(QuickScrol scroller) {
        this.scroller = scroller;
    }
    
    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        scroller.handle.setVisibility(View.GONE);
        // Clearing the field drops the scroller's reference to the animator that just stopped.
        scroller.handleAnimator = null;
    }
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        scroller.handle.setVisibility(View.GONE);
        scroller.handleAnimator = null;
    }
}

/*
 * Used where an AnimationListener must be supplied; start, end and repeat all return at once, so
 * attaching it changes nothing.
 */
package bookcallback;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing.
 */
public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

package bookcallback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

/**
 * Auto page turn: when the speed bar has swept the whole screen the page turns; the page change
 * (AkBookActivity.onPageChanged) starts the next sweep. A cancelled sweep turns nothing.
 */
public final class SpeedAnimatorListener extends AnimatorListenerAdapter {
    public final AkBookActivity activity;
    /**
     * Set by onAnimationCancel and never cleared in this class, so a sweep that should turn a page
     * needs a fresh listener.
     */
    public boolean cancelled;

    public SpeedAnimatorListener(AkBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this flag is what stops
        // a cancelled sweep from turning the page.
        if (cancelled || !AkBookActivity.autoScrolling || activity.pageController == null) {
            return;
        }
        activity.pageController.nextPage();
    }
}

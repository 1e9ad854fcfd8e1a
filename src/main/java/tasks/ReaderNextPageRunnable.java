package tasks;

import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

/**
 * Posted reader work; kind selects what runs on the target. Kind 1 turns to the next page (the
 * space key) as the volume-down key does.
 */
public final class ReaderNextPageRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ReaderNextPageRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind turns the page, not only 1: the switch has only a default branch.
        switch (kind) {
            default: {
                AkBookActivity activity = (AkBookActivity) target;
                // Without a page controller the key press is dropped.
                if (activity.pageController != null) {
                    activity.pageController.nextPage();
                }
                break;
            }
        }
    }
}

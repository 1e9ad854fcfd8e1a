/*
 * Makes g and h visible, but only when g and j are both gone at the moment it runs; otherwise it
 * changes nothing.
 */
package app.inner;

import com.tp.adx.sdk.ui.InnerActivity;

public final class ShowViewsRunnable implements Runnable {
    public final InnerActivity activity;

    public ShowViewsRunnable(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InnerActivity activity = this.activity;
        // 8 = View.GONE, 0 = View.VISIBLE
        if (activity.g.getVisibility() == 8 && activity.j.getVisibility() == 8) {
            activity.g.setVisibility(0);
            activity.h.setVisibility(0);
        }
    }
}

package com.dravenex.kindle.mylabor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen colour filters laid over an activity's window: a dark one for night mode and an
 * amber one for eye care, both from SeeCol. The overlay takes no touches, so the screen below
 * still works. Each On method returns the view it added; the matching Off method removes it.
 */
public final class NocturnalWork {

    /** SeeCol level of the night filter (the darkest, argb(180, 10, 10, 0)). */
    public static final int NIGHT_LEVEL = 80;
    /** SeeCol level of the eye-care filter (a light amber). */
    public static final int EYE_LEVEL = 30;

    private NocturnalWork() {
    }

    public static View nocturnalOn(Activity activity) {
        return addOverlay(activity, SeeCol.colSee(NIGHT_LEVEL));
    }

    public static void nocturnalOff(Activity activity, View overlay) {
        removeOverlay(overlay);
    }

    public static View watchOn(Activity activity) {
        return addOverlay(activity, SeeCol.colSee(EYE_LEVEL));
    }

    public static void watchOff(Activity activity, View overlay) {
        removeOverlay(overlay);
    }

    private static View addOverlay(Activity activity, int color) {
        View overlay = new View(activity);
        overlay.setBackgroundColor(color);
        overlay.setClickable(false);
        overlay.setFocusable(false);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    private static void removeOverlay(View overlay) {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}

package com.dravenex.kindle.widgets.readsurface;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dravenex.kindle.mylabor.BarDetail;

/**
 * Stage of the floating "now listening" bubble on the main screen. Its first child is the bubble;
 * it can be dragged anywhere inside the stage and snaps to the nearer side when released.
 */
public class HomeSayView extends FrameLayout {
    /**
     * Width of the screen in pixels, set when a stage is created.
     */
    public static int screenWidth;

    /**
     * Raw coordinates of the last touch, kept by DragTouchListener.
     */
    public int lastX, lastY;

    /**
     * Pixels the bubble may hide beyond either side.
     */
    public int hideOffset;

    /**
     * The bubble; the first child of the stage.
     */
    public View floatView;

    public HomeSayView(Context context) {
        this(context, null);
    }

    public HomeSayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This field is static, so the most recently created stage sets it for every stage. It is
        // read once per construction.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        hideOffset = BarDetail.dp2Px(12);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must have at least one child. getChildAt(0) returns null otherwise
        // and the next line throws.
        floatView = getChildAt(0);
        floatView.setOnTouchListener(new DragTouchListener(this));
    }

    /**
     * Slides the view horizontally from fromLeft to toLeft.
     */
    public static void slideTo(View view, int fromLeft, int toLeft, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(fromLeft, toLeft);
        // ValueAnimator rejects a negative duration, so it is clamped to 0, which jumps straight
        // to toLeft.
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(new SlideUpdateListener(view));
        animator.start();
    }
}

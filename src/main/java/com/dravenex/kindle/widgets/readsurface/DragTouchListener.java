/*
 * Lets the user drag HomeSayView's floating view and, on release, sends it to the nearer side
 * edge. ACTION_DOWN stores the raw touch point in the view's lastX and lastY. Each ACTION_MOVE
 * shifts the float view by the raw delta since that point and stores the new point. ACTION_UP
 * hands a target left and a duration to HomeSayView.slideTo. Every event is consumed.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    public final HomeSayView sayView;
    
    public DragTouchListener(HomeSayView sayView) {
        this.sayView = sayView;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            sayView.lastX = (int) event.getRawX();
            sayView.lastY = (int) event.getRawY();
        } else {
            int offset = sayView.hideOffset;
            View floatView = sayView.floatView;
            if (action == MotionEvent.ACTION_UP) {
                //松手后贴向较近的一边
                int center = (sayView.getWidth() - floatView.getWidth()) / 2;
                if (floatView.getLeft() < center) {
                    // Duration grows with distance, reaching 500 ms from center: parent 1000,
                    // float 200 and offset 50 give center 400, so left 150 takes (150+50)*500/450
                    // = 222 ms to reach -50.
                    int duration = (floatView.getLeft() + offset) * 500 / (center + offset);
                    HomeSayView.slideTo(floatView, floatView.getLeft(), -offset, duration);
                } else {
                    int duration = (sayView.getWidth() + offset - floatView.getRight()) * 500 / (center + offset);
                    HomeSayView.slideTo(floatView, floatView.getLeft(), sayView.getWidth() - floatView.getWidth() + offset, duration);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                int top = floatView.getTop();
                int left = floatView.getLeft();
                int bottom = floatView.getBottom();
                int right = floatView.getRight();
                int dx = (int) (event.getRawX() - sayView.lastX);
                int dy = (int) (event.getRawY() - sayView.lastY);
                // The clamp acts on the bounds as they stand before this move's delta is added,
                // holding the view between 0 and the parent height and between -offset and width +
                // offset.
                if (top < 0) {
                    bottom = floatView.getHeight();
                    top = 0;
                }
                int height = sayView.getHeight();
                int width = sayView.getWidth();
                if (bottom > height) {
                    top = height - floatView.getHeight();
                    bottom = height;
                }
                int minLeft = -offset;
                if (left < minLeft) {
                    right = floatView.getWidth() - offset;
                    left = minLeft;
                }
                int maxRight = width + offset;
                if (right > maxRight) {
                    left = width - floatView.getWidth() + offset;
                    right = maxRight;
                }
                floatView.layout(left + dx, top + dy, right + dx, bottom + dy);
                sayView.lastX = (int) event.getRawX();
                sayView.lastY = (int) event.getRawY();
            }
        }
        return true;
    }
}

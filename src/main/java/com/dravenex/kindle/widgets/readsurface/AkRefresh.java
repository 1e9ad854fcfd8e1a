/*
 * Keeps the swipe-to-refresh gesture from taking horizontal swipes, so child views can handle
 * them. Each gesture's start point is recorded on down. Once a move drifts further horizontally
 * than vertically and past the touch slop, interception is refused for the rest of that gesture.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class AkRefresh extends SwipeRefreshLayout {
    public float downY;
    public float downX;
    public boolean isDragging;
    public final int touchSlop;

    public AkRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // 已经判定为横向滑动，丢弃事件
                    return false;
                }
                float dy = Math.abs(event.getY() - downY);
                float dx = Math.abs(event.getX() - downX);
                // Example: with slop 24, dx 30 and dy 10 refuse interception; dx 20 stays under
                // the slop, so the parent logic decides.
                if (dx > touchSlop && dx > dy) {
                    // 更倾向于横向滑动，丢弃事件
                    isDragging = true;
                    return false;
                } else {
                    // 更倾向于纵向滑动，使用原始控件逻辑
                    return super.onInterceptTouchEvent(event);
                }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so a later gesture starts undecided.
                isDragging = false;
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}

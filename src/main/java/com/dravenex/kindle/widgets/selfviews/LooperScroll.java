/*
 * Extends ScrollView to report through the public scrollState field whether it is still, being
 * dragged or flinging. Touch events keep touching up to date, and onScrollChanged sets state 1
 * while touching and state 2 otherwise. The main-thread handler then checks the scroll position
 * every SCROLL_STOP_DELAY milliseconds until it is the same on two checks in a row with no finger
 * down, and then the state returns to 0.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义监听滑动的ScrollView
 */
public class LooperScroll extends ScrollView {
    /**触摸？*/
    public boolean touching = false;
    /**检查滑动是否停止的消息及其延迟*/
    private static final int SCROLL_STOP = 1;
    private static final int SCROLL_STOP_DELAY = 80;
    /**滑动状态，0：停止，1：触摸滑动，2：惯性滑动*/
    public int scrollState = 0;
    /**监听滑动与否*/
    public final Handler scrollHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Starts at Integer.MIN_VALUE, which no scroll position takes, so the first check after a
        // scroll always reschedules and a stop can only be declared on a later check.
        int lastScrollY = Integer.MIN_VALUE;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SCROLL_STOP:
                    int currentY = getScrollY();
                    // For example, if a fling moves from 480 to 500 and stops there, the check
                    // that reads 500 against 480 schedules another, and the next check reads 500
                    // twice and resets the state.
                    if (touching || lastScrollY != currentY) {
                        lastScrollY = currentY;
                        scrollHandler.removeMessages(SCROLL_STOP);
                        scrollHandler.sendEmptyMessageDelayed(SCROLL_STOP, SCROLL_STOP_DELAY);
                    } else {
                        // Reset so that the first check of the next scroll cannot match an old
                        // position.
                        lastScrollY = Integer.MIN_VALUE;
                        resetScrollState(LooperScroll.this);
                    }
                    return true;
            }
            return false;
        }
    });
    /**
     * 重置滑动状态为0。
     *
     * @param view destination scroll view
     */
    public static void resetScrollState(LooperScroll view) {
        view.setScrollState(0);
    }

    /**
     * 设置滑动状态
     *
     * @param scrollState 0、1 或 2
     */
    private void setScrollState(int scrollState) {
        if (this.scrollState != scrollState) {
            this.scrollState = scrollState;
        }
    }


    public LooperScroll(Context context) {
        super(context);
    }

    public LooperScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LooperScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取Scroll view的用户动作时间，更新当前状态
     *
     * @param ev event
     * @return parent result
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The intercept hook sees ACTION_DOWN, ACTION_UP and ACTION_CANCEL even when a child
        // consumes them, and onTouchEvent might not.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (touching) {
            setScrollState(1);
        } else {
            setScrollState(2);
            // Removing first keeps at most one check pending, so each new scroll event pushes the
            // check another 80 ms out.
            scrollHandler.removeMessages(SCROLL_STOP);
            scrollHandler.sendEmptyMessageDelayed(SCROLL_STOP, SCROLL_STOP_DELAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Scrolls during a drag schedule no check, so lifting the finger must schedule one
                // here, or state 1 would never return to 0 when no fling follows.
                touching = false;
                scrollHandler.removeMessages(SCROLL_STOP);
                scrollHandler.sendEmptyMessageDelayed(SCROLL_STOP, SCROLL_STOP_DELAY);
                break;
        }
        return super.onTouchEvent(event);
    }

}

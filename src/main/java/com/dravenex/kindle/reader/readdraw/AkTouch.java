package com.dravenex.kindle.reader.readdraw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.dravenex.kindle.reader.readoutside.AkReadView;

import app.kindle.reader.ReaderSettings;

/**
 * Base of the page-turn animations. It keeps the touch state of one gesture and a scroller that
 * carries the turn to its end once the finger is lifted; AkReadView forwards touches, drawing and
 * computeScroll to it.
 */
public abstract class AkTouch {

    public enum Direction { NONE, NEXT, PREV }

    /**
     * The page-turn modes, in the order of the stored AK_PAPER_TYSK value: 0 curl, 1 cover,
     * 2 slide, 3 none, 4 scroll.
     */
    public enum Mode {
        SIMULATION, COVER, SLIDE, NONE, SCROLL;

        public static Mode getPageMode(int typeSkin) {
            Mode[] modes = values();
            return typeSkin >= 0 && typeSkin < modes.length ? modes[typeSkin] : SIMULATION;
        }
    }

    /** The view being turned; it answers whether there is a page to turn to. */
    public interface TouchCallback {
        boolean hasPrev();

        boolean hasNext();
    }

    /** The whole view, and the area inside the vertical and horizontal offsets. */
    public final int screenWidth, screenHeight, viewWidth, viewHeight;
    public final int offsetY;
    public final View view;
    public final TouchCallback callback;
    public final Scroller scroller;
    public final ReaderSettings settings = ReaderSettings.getInstance();
    public Direction direction = Direction.NONE;
    /** Where the gesture started, where the finger is, and the touch y the scroll mode has drawn. */
    public float startX, startY, touchX, touchY, touchOffset;
    /** The last drag position of a page turn; 0, 0 until its direction is chosen. */
    public int lastX, lastY;
    public boolean isMove, isNext, noPage, isCancel, isRunning, isStarted;

    public AkTouch(int width, int height, int offsetX, int offsetY, View view, TouchCallback callback) {
        screenWidth = width;
        screenHeight = height;
        viewWidth = width - offsetX * 2;
        viewHeight = height - offsetY * 2;
        this.offsetY = offsetY;
        this.view = view;
        this.callback = callback;
        scroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    /** Starts a gesture at x, y with its drag state cleared. */
    public void setOrigin(float x, float y) {
        startX = x;
        startY = y;
        lastX = 0;
        lastY = 0;
        isMove = false;
        isNext = false;
        noPage = false;
        isCancel = false;
        touchOffset = y;
    }

    public void setTouchPoint(float x, float y) {
        touchX = x;
        touchY = y;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * Marks the turn as running. Subclasses start their scroller around this call; computeScroll
     * then moves the touch point until the scroller ends, and scrollAnim completes the turn.
     */
    public void startAutoScroll() {
        isRunning = true;
        isStarted = true;
        view.postInvalidate();
    }

    /**
     * Called from the view's computeScroll. While the scroller runs it moves the touch point; once
     * it has stopped, a started turn is completed: the page buffers are swapped and the loader is
     * told which way the page went.
     */
    public void scrollAnim() {
        if (scroller.computeScrollOffset()) {
            setTouchPoint(scroller.getCurrX(), scroller.getCurrY());
            view.postInvalidate();
        } else if (isStarted) {
            isStarted = false;
            isRunning = false;
            if (swapPages()) {
                ((AkReadView) callback).pageLayout.onPageTurned(direction);
                setDirection(Direction.NONE);
            }
            view.postInvalidate();
        }
    }

    /** Rotates the page buffers after a completed turn; false when nothing was turned. */
    public boolean swapPages() {
        return false;
    }

    /** False for modes that draw the text themselves instead of flipping page bitmaps. */
    public boolean canFlip() {
        return true;
    }

    public abstract void onTouchEvent(MotionEvent event);

    public abstract void onDraw(Canvas canvas);

    /** Ends a running turn at once. */
    public abstract void stopScroll();

    /** The page buffer for kind &lt; 0 previous, 0 current, &gt; 0 next. */
    public abstract Bitmap getBitmap(int kind);
}

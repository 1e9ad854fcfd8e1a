package com.dravenex.kindle.reader.readoutside;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.reader.readdraw.AkTouch;
import com.dravenex.kindle.reader.readdraw.CoverTouch;
import com.dravenex.kindle.reader.readdraw.CurlPageAnimation;
import com.dravenex.kindle.reader.readdraw.ScrollTouch;
import com.dravenex.kindle.reader.readdraw.SimplePageAnimation;
import com.dravenex.kindle.reader.readdraw.SlidePageAnimation;

/**
 * The page surface of the reader and of the listening window. It hosts the page loader, hands
 * touches, drawing and scrolling to the page-turn animation of the chosen mode, and reports taps
 * in its centre as a request to toggle the reading menu.
 */
public class AkReadView extends View implements AkTouch.TouchCallback {

    /**
     * Callbacks of the page surface; any of them may be left unset, as touchListener is
     * null-checked before each call.
     */
    public interface TouchListener {
        void onPageFlipStart();

        void onPageFlipEnd();

        void onTouchReleased();

        void toggleReadMenu();
    }

    public PageLoader pageLayout;
    public AkTouch pageAnim;
    /** True once the loader has laid the pages out for this view's size. */
    public boolean hasLayout;
    public TouchListener touchListener;
    private int downX, downY;
    private boolean moved;

    public AkReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the loader of a book for this view, closing the one it had; a null context means the
     * view's own.
     */
    public PageLoader getPageLoader(Context context, AksBaseBook book, PageLoader.Callback callback) {
        // Closing the previous loader marks it closed, so background loads it started are dropped
        // when they finish.
        if (pageLayout != null) pageLayout.closeBook();
        pageLayout = new PageLoader(context != null ? context : getContext(), this, book, callback);
        return pageLayout;
    }

    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    /** Replaces the page-turn animation; the sizes are the loader's page size. */
    public void setPageMode(AkTouch.Mode mode, int width, int height) {
        // A view without a size yet keeps its previous animation; prepareDisplay calls again once
        // the size is known.
        if (width <= 0 || height <= 0) return;
        switch (mode) {
            case COVER:
                pageAnim = new CoverTouch(width, height, this, this);
                break;
            case SLIDE:
                pageAnim = new SlidePageAnimation(width, height, this, this);
                break;
            case NONE:
                pageAnim = new SimplePageAnimation(width, height, this, this);
                break;
            case SCROLL:
                // The scroll mode reads pageLayout.marginHeight, so this mode needs the loader to
                // exist before it is chosen.
                pageAnim = new ScrollTouch(width, height, 0, pageLayout.marginHeight, this, this);
                break;
            // CURL and any mode not listed above get the curl animation.
            default:
                pageAnim = new CurlPageAnimation(width, height, this, this);
                break;
        }
    }

    /** Turns a page as a tap on the page edge would, used by keys, auto paging and speech. */
    public void startPageAnim(AkTouch.Direction direction) {
        if (pageAnim == null) return;
        // The scroll mode has no single-page turn; it scrolls by a page instead.
        if (pageAnim instanceof ScrollTouch) {
            ((ScrollTouch) pageAnim).scrollToPage(direction);
            return;
        }
        pageAnim.stopScroll();
        // Fakes a tap at the bottom corner: the right edge (width - 1) for NEXT, x 0 for PREV.
        int x = direction == AkTouch.Direction.NEXT ? getWidth() - 1 : 0;
        int y = getHeight() - 1;
        pageAnim.setOrigin(x, y);
        pageAnim.setTouchPoint(x, y);
        // The hasNext/hasPrev call draws the target page into its buffer and fires
        // onPageFlipStart; without a page the direction is set but nothing moves.
        boolean has = direction == AkTouch.Direction.NEXT ? hasNext() : hasPrev();
        pageAnim.setDirection(direction);
        if (has) pageAnim.startAutoScroll();
    }

    @Override
    public boolean hasPrev() {
        boolean has = pageLayout.hasPrev();
        // The flip-start event fires only when there is a page to turn to.
        if (has && touchListener != null) touchListener.onPageFlipStart();
        return has;
    }

    @Override
    public boolean hasNext() {
        boolean has = pageLayout.hasNext();
        if (has && touchListener != null) touchListener.onPageFlipStart();
        return has;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the text area, so the pages are laid out again.
        if (pageLayout != null) pageLayout.prepareDisplay();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        if (pageAnim != null) pageAnim.onDraw(canvas);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (pageAnim != null) pageAnim.scrollAnim();
    }

    /**
     * A tap in the centre third of the view toggles the menu; everything else goes to the
     * animation, which turns pages on drags and edge taps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Touches are consumed but ignored until the first skipToPage has laid out pages.
        if (pageAnim == null || !hasLayout) return true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                pageAnim.onTouchEvent(event);
                // The origin is set after the animation has seen the DOWN event.
                pageAnim.setOrigin(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once the finger leaves the slop square, the gesture stays a drag even if it
                // comes back to the centre.
                if (!moved) moved = Math.abs(downX - x) > slop || Math.abs(downY - y) > slop;
                pageAnim.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                int w = getWidth(), h = getHeight();
                // Only an unmoved tap strictly inside the middle third on both axes opens the
                // menu; e.g. width 900 takes x from 301 to 599. The UP is then not forwarded, so
                // no page turns and onTouchReleased is not sent.
                if (!moved && x > w / 3 && x < w * 2 / 3 && y > h / 3 && y < h * 2 / 3) {
                    if (touchListener != null) touchListener.toggleReadMenu();
                    break;
                }
                pageAnim.onTouchEvent(event);
                if (touchListener != null) touchListener.onTouchReleased();
                break;
            default:
                pageAnim.onTouchEvent(event);
                break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}

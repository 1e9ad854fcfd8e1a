/*
 * A fast-scroll control with a position bubble to the left of a thin handle, which moves
 * vertically as one view inside its parent. setRecyclerView hooks list scrolls: each scroll moves
 * the view to the list's scroll fraction, shows the handle and restarts the hide timer. Touching
 * the visible handle sets it selected, maps the finger's Y to a fraction, scrolls the list to the
 * matching item and shows its 1-based number in the bubble. Release clears the selection and posts
 * both hide runnables after HIDE_DELAY. The handle's selected state is the shared drag flag that
 * suppresses scroll-driven moves and fadeHandle.
 */
package com.dravenex.kindle.widgets.readsurface;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.mylabor.BarDetail;
import com.dravenex.kindle.reader.readsymbol.SwitchRunnable;

import app.books.BookAction;

/**
 * Fast-scroll handle for a long list (QuickList). The handle follows the list while it scrolls and
 * can be dragged; while dragging, a bubble shows the position. Both fade out a moment after use.
 */
public class QuickScrol extends LinearLayout {
    /**
     * Milliseconds of inactivity before the hide runnables run.
     */
    public static final long HIDE_DELAY = 1500;

    /**
     * Starts GONE and is shown only while the handle is being dragged.
     */
    public final TextView bubble;
    public final View handle;
    /**
     * Animators are kept so that showing again can cancel a fade that is still running.
     */
    public ObjectAnimator bubbleAnimator;
    public ObjectAnimator handleAnimator;
    /**
     * Null until setRecyclerView is called; until then onTouchEvent leaves all touches to super.
     */
    public RecyclerView recyclerView;
    /**
     * The runnables are held in fields so that removeCallbacks can find and cancel the same
     * instance that was posted.
     */
    public final Runnable hideHandle = new BookAction(this, 1);
    public final Runnable hideBubble = new SwitchRunnable(this, 2);

    public QuickScrol(Context context) {
        this(context, null);
    }

    public QuickScrol(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal order puts the bubble to the left of the handle.
        setOrientation(HORIZONTAL);
        bubble = new TextView(context);
        bubble.setTextColor(getResources().getColor(R.color.white));
        bubble.setGravity(Gravity.CENTER);
        bubble.setPadding(BarDetail.dp2Px(10), BarDetail.dp2Px(4), BarDetail.dp2Px(10), BarDetail.dp2Px(4));
        GradientDrawable bubbleBack = new GradientDrawable();
        bubbleBack.setCornerRadius(BarDetail.dp2Px(4));
        bubbleBack.setColor(getResources().getColor(R.color.ak_draw_80000000));
        bubble.setBackground(bubbleBack);
        bubble.setVisibility(GONE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        handle = new View(context);
        GradientDrawable handleBack = new GradientDrawable();
        handleBack.setCornerRadius(BarDetail.dp2Px(3));
        handleBack.setColor(getResources().getColor(R.color.ak_draw_999999));
        handle.setBackground(handleBack);
        handle.setVisibility(GONE);
        // The handle is fixed at dp2Px(6) by dp2Px(40).
        addView(handle, new LayoutParams(BarDetail.dp2Px(6), BarDetail.dp2Px(40)));
    }

    /**
     * Follows the given list from now on.
     */
    public void setRecyclerView(RecyclerView list) {
        recyclerView = list;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // During a drag, the scrolls caused by scrollToPosition must not move the view, so
                // the finger's position stays in charge.
                if (!handle.isSelected()) {
                    moveTo(scrollFraction());
                    showHandle();
                }
            }
        });
    }

    public final float scrollFraction() {
        // Range is the scrollable distance, so with a total of 3000 and 1000 visible it is 2000,
        // and an offset of 500 gives 0.25. When the content fits, the range is 0 or less and the
        // result is 0, which also avoids dividing by zero.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        return range <= 0 ? 0 : (float) recyclerView.computeVerticalScrollOffset() / range;
    }

    /**
     * Puts this view at the given fraction (0 to 1) of the height of its parent.
     */
    public final void moveTo(float fraction) {
        // Nothing moves until the view has a parent.
        View parent = (View) getParent();
        if (parent != null) {
            // Fraction 0 puts the top at the parent's top and 1 puts the bottom flush with the
            // parent's bottom; with a parent 1000 high and this view 40 high, 0.25 gives y = 240.
            setY(fraction * (parent.getHeight() - getHeight()));
        }
    }

    public final void showHandle() {
        // A running fade is cancelled so that it cannot lower the alpha after the reset below.
        if (handleAnimator != null) {
            handleAnimator.cancel();
        }
        handle.setAlpha(1);
        handle.setVisibility(VISIBLE);
        // Removing before posting restarts the 1500 ms countdown on every scroll instead of
        // stacking runs.
        removeCallbacks(hideHandle);
        postDelayed(hideHandle, HIDE_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags are taken only once a list with an adapter is set and a scroll has already made
        // the handle visible.
        if (recyclerView == null || recyclerView.getAdapter() == null || handle.getVisibility() != VISIBLE) {
            return super.onTouchEvent(event);
        }
        View parent = (View) getParent();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            handle.setSelected(true);
            // The finger's raw Y, minus the parent's Y and half this view's height, is divided by
            // the travel and clamped to 0..1; Math.max(1, …) keeps the divisor from reaching zero.
            // For example, raw 540, parent Y 40, height 40 and parent height 1000 give (540 - 40 -
            // 20) / 960 = 0.5.
            float fraction = Math.max(0, Math.min(1, (event.getRawY() - parent.getY() - getHeight() / 2f) / Math.max(1, parent.getHeight() - getHeight())));
            moveTo(fraction);
            int count = recyclerView.getAdapter().getItemCount();
            // Min keeps fraction 1 in range: with 50 items, 1 × 50 = 50 becomes 49. With no items
            // the position is -1, the list scrolls to 0 and the bubble shows 0.
            int position = Math.min(count - 1, (int) (fraction * count));
            recyclerView.scrollToPosition(Math.max(0, position));
            if (bubbleAnimator != null) {
                bubbleAnimator.cancel();
            }
            bubble.setAlpha(1);
            bubble.setText(String.valueOf(position + 1));
            bubble.setVisibility(VISIBLE);
            // Pending hides are cancelled while the finger is down, so neither part fades during a
            // drag.
            removeCallbacks(hideHandle);
            removeCallbacks(hideBubble);
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Clearing the selection lets scroll updates move the view again and lets fadeHandle
            // go ahead.
            handle.setSelected(false);
            postDelayed(hideBubble, HIDE_DELAY);
            postDelayed(hideHandle, HIDE_DELAY);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Fades the handle out (posted through BookAction).
     */
    public static void fadeHandle(QuickScrol scrol) {
        // No fade while a drag is under way.
        if (scrol.handle.isSelected()) {
            return;
        }
        scrol.handleAnimator = ObjectAnimator.ofFloat(scrol.handle, "alpha", 1, 0).setDuration(300);
        scrol.handleAnimator.addListener(new QuickScrolResetListener(scrol));
        scrol.handleAnimator.start();
    }

    /**
     * Fades the bubble out (posted through SwitchRunnable).
     */
    public static void fadeBubble(QuickScrol scrol) {
        // Unlike fadeHandle, this has no selection check.
        scrol.bubbleAnimator = ObjectAnimator.ofFloat(scrol.bubble, "alpha", 1, 0).setDuration(300);
        scrol.bubbleAnimator.addListener(new QuickScrolHideListener(scrol));
        scrol.bubbleAnimator.start();
    }
}

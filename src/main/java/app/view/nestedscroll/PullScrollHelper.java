/*
 * Drives pull-to-refresh style movement for a scrolling view. findScrollChild finds the scrollable
 * view under a touch point, and canScrollUp and canScrollDown combine the enable flags with
 * ScrollEdgeChecker. applyTranslation shifts the root, header and footer views by a pull distance.
 * scrollIfPossible records a starting offset in lastOffset when the scroll view can still move
 * that way, and onAnimationUpdate then scrolls it by each animated step relative to lastOffset.
 * Those two methods share lastOffset and are meant to be used in that order.
 */
package app.view.nestedscroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import callback.NestedScrollCallback;
import edge.ScrollEdgeChecker;
import hittest.ViewHitTest;

/**
 * 嵌套滚动辅助帮助类
 */
public final class PullScrollHelper implements NestedScrollCallback, ValueAnimator.AnimatorUpdateListener {

    public int lastOffset = 0;
    public View footerView;
    public View headerView;
    public View scrollView;
    public final View rootView;
    public View contentView;
    public boolean topEnabled = true;
    public boolean bottomEnabled = true;
    public ScrollEdgeChecker edgeChecker = new ScrollEdgeChecker();

    public PullScrollHelper(@NonNull View scrollView) {
        this.rootView = this.scrollView = this.contentView = scrollView;
    }

    // 查找触点所在的子视图，非滚动视图（或ViewPager）继续向下查找
    public static View findScrollChild(View view, PointF excess, View child) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            PointF offset = new PointF();
            while (count > 0) {
                View v = group.getChildAt(--count);
                if (ViewHitTest.isPointInChild(group, v, excess.x, excess.y, offset)) {
                    if (v instanceof ViewPager || !ViewHitTest.isScrollableView(v)) {
                        excess.offset(offset.x, offset.y);
                        v = findScrollChild(v, excess, child);
                        excess.offset(-offset.x, -offset.y);
                    }
                    return v;
                }
            }
        }
        return child;
    }

    public final boolean canScrollDown() {
        return bottomEnabled && edgeChecker.canScrollDown(contentView);
    }

    public final boolean canScrollUp() {
        return topEnabled && edgeChecker.canScrollUp(contentView);
    }

    /**
     * An id of -1 means none. A positive deta moves the header down, and a negative deta moves the
     * footer up. When neither moved, the root moves instead. For example, deta 30 with the header
     * found gives a header at 30, the root at 0, headerView at 30 and footerView at 0.
     */
    public final void applyTranslation(int deta, int header, int footer) {
        boolean applied = false;
        if (header != -1) {
            View hv = rootView.findViewById(header);
            if (hv != null) {
                if (deta > 0) {
                    hv.setTranslationY(deta);
                    applied = true;
                } else if (hv.getTranslationY() > 0) {
                    hv.setTranslationY(0);
                }
            }
        }
        if (footer != -1) {
            View fv = rootView.findViewById(footer);
            if (fv != null) {
                if (deta < 0) {
                    fv.setTranslationY(deta);
                    applied = true;
                } else if (fv.getTranslationY() < 0) {
                    fv.setTranslationY(0);
                }
            }
        }
        if (!applied) {
            rootView.setTranslationY(deta);
        } else {
            rootView.setTranslationY(0);
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, deta));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, deta));
        }
    }

    /**
     * A negative deta needs room to scroll toward the bottom, and a positive deta needs room
     * toward the top. Returns this for chaining, or null when scrolling is not possible, in which
     * case lastOffset is unchanged.
     */
    public final PullScrollHelper scrollIfPossible(int deta) {
        if (scrollView != null && deta != 0) {
            if ((deta < 0 && scrollView.canScrollVertically(1))
                    || (deta > 0 && scrollView.canScrollVertically(-1))) {
                lastOffset = deta;
                return this;
            }
        }
        return null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be an Integer. The step is scaled by scaleY, so lastOffset 10,
        // value 25 and scaleY 1 scroll by 15. Lists use scrollListBy, which moves their items,
        // rather than View.scrollBy.
        int offset = (int) animator.getAnimatedValue();
        try {
            final float sy = scrollView.getScaleY();
            final int scrollBy = (int) ((offset - lastOffset) * sy);
            if (scrollView instanceof AbsListView) {
                float density = ViewHitTest.density;
                ((AbsListView) scrollView).scrollListBy(scrollBy);
            } else
                scrollView.scrollBy(0, scrollBy);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        // Updated even when scrolling threw, so the next frame scrolls only by the new difference.
        lastOffset = offset;
    }


}

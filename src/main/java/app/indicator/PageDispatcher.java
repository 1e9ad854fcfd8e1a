/*
 * Receives per-page enter, entering, leaving and left events, filters some of them by the pager
 * state held in its fields, and forwards each one to the matching child of the navigator's
 * container b when that child implements PagerItemCallback. It records which positions are
 * entered, and the last progress seen for each position in leavePercents, which later filters
 * onPageEntering. onPageLeft also scrolls the navigator's view a so the item at that index comes
 * into view.
 */
package app.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import position.PositionData;
import title.PagerItemCallback;

public final class PageDispatcher {
    public int selectedIndex;
    public boolean followTouch;
    public final SparseBooleanArray enteredPositions = new SparseBooleanArray();
    public final SparseArray<Float> leavePercents = new SparseArray<>();
    /**
     * Each dispatch casts this to CommonNavigator, so only a CommonNavigator may be set; when it
     * is null the callbacks are skipped but the bookkeeping still runs.
     */
    public ScrollListener scrollListener;
    public int lastPosition;  // 上次的位置
    public int currentPosition;  // 当前位置
    public float positionOffset;  // 页面偏移百分比
    public int scrollState;  // 页面滚动状态，SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2

    public void setNavigatorScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public final void onPageEntered(int index) {
        ScrollListener listener = this.scrollListener;
        if (listener != null) {
            int selected = this.selectedIndex;
            ViewGroup titleContainer = ((CommonNavigator) listener).b;
            if (titleContainer != null) {
                View child = titleContainer.getChildAt(index);
                if (child instanceof PagerItemCallback) {
                    ((PagerItemCallback) child).onEntered(index, selected);
                }
            }
        }
        // Recorded even when there is no listener or no child to notify.
        this.enteredPositions.put(index, true);
    }

    public final void onPageEntering(int index, float percent, boolean leftToRight, boolean force) {
        // Without followTouch, for a page other than lastPosition and outside dragging, the event
        // is dropped unless force is set when the page is not next to currentPosition or its
        // stored percent is 1. Example: with currentPosition 3, index 5 is dropped, while index 4
        // passes unless it stored 1.
        if (!followTouch && index != lastPosition && scrollState != 1) {
            if (
                (index != currentPosition - 1 && index != currentPosition + 1) || leavePercents.get(index, 0F) == 1F) {
                if (!force) {
                    return;
                }
            }
        }
        ScrollListener listener = this.scrollListener;
        if (listener != null) {
            int selected = this.selectedIndex;
            ViewGroup titleContainer = ((CommonNavigator) listener).b;
            if (titleContainer != null) {
                View child = titleContainer.getChildAt(index);
                if (child instanceof PagerItemCallback) {
                    ((PagerItemCallback) child).onEntering(index, selected, percent, leftToRight);
                }
            }
        }
        // The entering percent is stored, so a page that entered at 1 is filtered by the check
        // above on later unforced calls.
        this.leavePercents.put(index, percent);
    }

    public final void onPageLeaving(int index, float percent, boolean leftToRight, boolean force) {
        // Dispatched only with followTouch, for the current page, while dragging, or when forced;
        // otherwise nothing is recorded either.
        if (followTouch || index == currentPosition || scrollState == 1 || force) {
            ScrollListener listener = this.scrollListener;
            if (listener != null) {
                int selected = this.selectedIndex;
                ViewGroup titleContainer = ((CommonNavigator) listener).b;
                if (titleContainer != null) {
                    View child = titleContainer.getChildAt(index);
                    if (child instanceof PagerItemCallback) {
                        ((PagerItemCallback) child).onLeaving(index, selected, percent, leftToRight);
                    }
                }
            }
            // Stores the remaining share, so percent 0.3 saves 0.7 and percent 0 saves 1, which
            // filters that page in onPageEntering.
            leavePercents.put(index, 1F - percent);
        }
    }

    public final void onPageLeft(int index) {
        ScrollListener listener = this.scrollListener;
        if (listener != null) {
            int selected = this.selectedIndex;
            CommonNavigator navigator = (CommonNavigator) listener;
            ViewGroup titleContainer = navigator.b;
            if (titleContainer != null) {
                View child = titleContainer.getChildAt(index);
                if (child instanceof PagerItemCallback) {
                    ((PagerItemCallback) child).onLeft(index, selected);
                }
                // scroll the navigator so that the item at this index becomes visible
                if (!navigator.g && !navigator.k && navigator.a != null) {
                    ArrayList positions = navigator.p;
                    if (positions.size() > 0) {
                        // An index past the end is clamped to the last position entry.
                        PositionData current = (PositionData) positions.get(Math.min(positions.size() - 1, index));
                        if (navigator.h) {
                            int left = current.left;
                            // Centers the item against a fraction i of a's width. Example: left
                            // 100, right 200, width 400 and i 0.5 give 150 - 200 = -50 before the
                            // int cast.
                            float scrollTo = (current.right - left) / 2 + left - navigator.a.getWidth() * navigator.i;
                            // j selects smoothScrollTo over scrollTo here and in the branches
                            // below.
                            if (navigator.j) {
                                navigator.a.smoothScrollTo((int) scrollTo, 0);
                            } else {
                                navigator.a.scrollTo((int) scrollTo, 0);
                            }
                        } else {
                            int scrollX = navigator.a.getScrollX();
                            int left = current.left;
                            // The item starts left of the current scroll position, so its left
                            // edge is aligned.
                            if (scrollX > left) {
                                if (navigator.j) {
                                    navigator.a.smoothScrollTo(left, 0);
                                } else {
                                    navigator.a.scrollTo(left, 0);
                                }
                            } else {
                                int visibleRight = navigator.getWidth() + navigator.a.getScrollX();
                                int right = current.right;
                                // The item ends past the visible right edge, so its right edge is
                                // aligned. Example: navigator width 300, scroll 0 and item 250 to
                                // 350 scroll to 50. If neither case applies, nothing scrolls.
                                if (visibleRight < right) {
                                    if (navigator.j) {
                                        navigator.a.smoothScrollTo(right - navigator.getWidth(), 0);
                                    } else {
                                        navigator.a.scrollTo(right - navigator.getWidth(), 0);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        this.enteredPositions.put(index, false);
    }

    public interface ScrollListener {
    }
}

/*
 * NestedScrollView subclass whose only addition is a final onScrollChanged that calls the parent
 * unchanged, so subclasses cannot override that callback.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class AkScroller extends NestedScrollView {
    public AkScroller(Context context) {
        super(context);
    }

    public AkScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AkScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}

/*
 * Starts a search from a tapped tag. The tag becomes the input text, the keyboard closes, and the
 * results area replaces the tag scroller and recommendations before searchBooks runs. Expand and
 * collapse events are ignored.
 */
package com.dravenex.kindle.ui.bookask;

import android.view.View;

import com.dravenex.kindle.mylabor.Inputer;
import com.dravenex.kindle.widgets.readsurface.AkTagContent;

public final class XunTagListener implements AkTagContent.OnTagListener {
    public final XunActivity activity;

    public XunTagListener(XunActivity xunActivity) {
        this.activity = xunActivity;
    }

    @Override
    public final void onTagsExpanded() {
    }

    @Override
    public final void onTagSelected(String tag) {
        // This is set before setText so that XunTextWatcher skips its bornePop call for this one
        // text change.
        this.activity.searchActive = true;
        Inputer.inputerClose(this.activity.xunInput);
        this.activity.xunInput.setText(tag);
        this.activity.xunInput.setSelection(tag.length());
        this.activity.xunCircles.showIn();
        this.activity.xunCircles.setVisibility(View.VISIBLE);
        this.activity.xunScroller.setVisibility(View.GONE);
        this.activity.xunRecoms.setVisibility(View.GONE);
        this.activity.searchBooks(tag);
    }

    @Override
    public final void onTagsCollapsed() {
    }
}

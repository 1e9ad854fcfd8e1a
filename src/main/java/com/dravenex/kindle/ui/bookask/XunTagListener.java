package com.dravenex.kindle.ui.bookask;

import android.view.View;

import com.dravenex.kindle.mylabor.Inputer;
import com.dravenex.kindle.widgets.readsurface.AkTagContent;

/**
 * Handles a tapped tag by putting it in the input and searching for it.
 */
public final class XunTagListener implements AkTagContent.OnTagListener {
    public final XunActivity activity;

    public XunTagListener(XunActivity xunActivity) {
        this.activity = xunActivity;
    }

    @Override
    public final void onTagsExpanded() {
    }

    @Override
    public final void onTagSelected(String str) {
        XunActivity xunActivity = this.activity;
        // Set before setText so the text watcher skips the suggestion request for this text.
        xunActivity.searchActive = true;
        Inputer.inputerClose(xunActivity.xunInput);
        this.activity.xunInput.setText(str);
        // Puts the cursor after the inserted tag.
        this.activity.xunInput.setSelection(str.length());
        this.activity.xunCircles.showIn();
        this.activity.xunCircles.setVisibility(View.VISIBLE);
        // Shows the loading circles and hides the scroller and recommendations while the search
        // runs.
        this.activity.xunScroller.setVisibility(View.GONE);
        this.activity.xunRecoms.setVisibility(View.GONE);
        this.activity.searchBooks(str);
    }

    @Override
    public final void onTagsCollapsed() {
    }
}

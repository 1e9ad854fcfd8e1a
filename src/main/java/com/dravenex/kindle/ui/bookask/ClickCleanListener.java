/*
 * Sends each click on the xunClean view to XunActivity.click. The debouncing base class filters
 * out rapid repeat taps.
 */
package com.dravenex.kindle.ui.bookask;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickCleanListener extends DebouncingOnClickListener {
    public final XunActivity activity;

    public ClickCleanListener(XunActivity xunActivity) {
        this.activity = xunActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.click(view);
    }
}

/*
 * Sends each click on the back view to XunActivity.click. The debouncing base class drops repeat
 * taps that come too quickly.
 */
package com.dravenex.kindle.ui.bookask;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickBackListener extends DebouncingOnClickListener {
    public final XunActivity activity;

    public ClickBackListener(XunActivity xunActivity) {
        this.activity = xunActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.click(view);
    }
}

/*
 * Routes debounced clicks on the loveBackground view to AkBookActivity.click(View), the one
 * handler all bound clickable views share.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoveBackgroundClick extends DebouncingOnClickListener {
    public final AkBookActivity activity;

    public LoveBackgroundClick(AkBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.click(view);
    }
}

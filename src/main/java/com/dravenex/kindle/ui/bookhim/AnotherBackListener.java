package com.dravenex.kindle.ui.bookhim;

import android.view.View;

import viewbind.DebounceClickListener;

/**
 * Forwards back-button clicks received through DebounceClickListener to AnotherActivity.click.
 */
public final class AnotherBackListener extends DebounceClickListener {
    public AnotherBackListener(AnotherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        this.activity.click(view);
    }

    public final AnotherActivity activity;
}

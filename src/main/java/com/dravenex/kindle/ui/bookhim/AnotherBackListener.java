/*
 * Forwards debounced back-button clicks to AnotherActivity.click, which finishes the activity.
 */
package com.dravenex.kindle.ui.bookhim;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AnotherBackListener extends DebouncingOnClickListener {
    public AnotherBackListener(AnotherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.click(view);
    }

    public final AnotherActivity activity;
}

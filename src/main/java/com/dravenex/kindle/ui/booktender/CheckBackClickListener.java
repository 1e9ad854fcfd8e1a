/*
 * Debounced click handler for CheckActivity's back view; each accepted click is forwarded to
 * clickItem, which finishes the activity.
 */
package com.dravenex.kindle.ui.booktender;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckBackClickListener extends DebouncingOnClickListener {
    public final CheckActivity activity;

    public CheckBackClickListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(android.view.View view) {
        activity.clickItem(view);
    }
}

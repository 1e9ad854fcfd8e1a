/*
 * Debounced click handler for CheckActivity's taxonXun view; each accepted click is forwarded to
 * the activity's click method.
 */
package com.dravenex.kindle.ui.booktender;

import butterknife.internal.DebouncingOnClickListener;

public final class CheckXunClickListener extends DebouncingOnClickListener {
    public final CheckActivity activity;

    public CheckXunClickListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(android.view.View view) {
        activity.click(view);
    }
}

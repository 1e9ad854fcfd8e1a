package com.dravenex.kindle.ui.booktender;

import binding.DebouncedClickListener;

/**
 * Forwards debounced clicks to CheckActivity.click, which acts only on taxonXun.
 */
public final class ClickListener extends DebouncedClickListener {
    public final CheckActivity activity;

    public ClickListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(android.view.View p1) {
        activity.click(p1);
    }
}

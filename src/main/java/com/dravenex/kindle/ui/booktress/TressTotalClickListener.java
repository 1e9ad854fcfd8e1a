package com.dravenex.kindle.ui.booktress;

import android.view.View;

import binding.DebouncedClickListener;

/**
 * Forwards debounced taps on the select-all view to TressActivity.click, which dispatches on the
 * view id.
 */
public final class TressTotalClickListener extends DebouncedClickListener {

    public final TressActivity activity;

    public TressTotalClickListener(TressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.click(view);
    }

}

/*
 * Forwards debounced clicks on tressTotal to TressActivity.click, which flips the select-all state
 * and updates each book's checked flag.
 */
package com.dravenex.kindle.ui.booktress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TressTotalClickListener extends DebouncingOnClickListener {

    public final TressActivity activity;

    public TressTotalClickListener(TressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.click(view);
    }

}

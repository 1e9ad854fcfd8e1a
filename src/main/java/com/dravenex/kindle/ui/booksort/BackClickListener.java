/*
 * Debounced listener on the backToPrevious view; each click it lets through goes to
 * TaxonActivity.clickItem, which finishes the activity for that id.
 */
package com.dravenex.kindle.ui.booksort;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    public final TaxonActivity activity;
    public BackClickListener(TaxonActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.clickItem(view);
    }
}

/*
 * Debounced listener on the taxonXun view; each click it lets through goes to TaxonActivity.click,
 * which opens XunActivity with no transition.
 */
package com.dravenex.kindle.ui.booksort;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TaxonXunClickListener extends DebouncingOnClickListener {
    public final TaxonActivity activity;
    public TaxonXunClickListener(TaxonActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void doClick(View view) {
        activity.click(view);
    }
}

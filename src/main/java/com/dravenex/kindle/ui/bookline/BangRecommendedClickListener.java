/*
 * Debounced click handler on the bangOpen1 view, set by BangFragment_ViewBinding; each click it
 * lets through goes to the fragment's click method.
 */
package com.dravenex.kindle.ui.bookline;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BangRecommendedClickListener extends DebouncingOnClickListener {
    public final BangFragment fragment;
    public BangRecommendedClickListener(BangFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void doClick(View view) {
        fragment.click(view);
    }
}

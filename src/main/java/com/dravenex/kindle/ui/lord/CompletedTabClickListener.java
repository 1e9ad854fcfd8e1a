/*
 * Passes clicks from the urbonCateSmTit4 tab to the fragment's onContentClick, and the butterknife
 * base class drops rapid repeat taps.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CompletedTabClickListener extends DebouncingOnClickListener {
  public final UrbonCateSmFragment fragment;

  public CompletedTabClickListener(UrbonCateSmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onContentClick(view);
  }
}

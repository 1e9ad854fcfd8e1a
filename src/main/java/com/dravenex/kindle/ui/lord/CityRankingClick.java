/*
 * Passes a debounced click on its view straight to CitySmFragment.click, which switches on the
 * view's id.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CityRankingClick extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public CityRankingClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

/*
 * Forwards a debounced click to the fragment's click method; the library base class drops a rapid
 * repeat before it arrives.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CityRecommendedMoreClick extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public CityRecommendedMoreClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

/*
 * Hands each debounced click on its view to CitySmFragment.click, where the view id decides what
 * opens.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CityLatestClick extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public CityLatestClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

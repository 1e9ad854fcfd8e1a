/*
 * Relays a debounced click to CitySmFragment.click; the fragment, not this class, chooses the
 * response by view id.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CityNewArrivalsClick extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public CityNewArrivalsClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

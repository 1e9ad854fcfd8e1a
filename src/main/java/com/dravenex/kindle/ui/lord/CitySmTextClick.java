/*
 * Relays a debounced click to CitySmFragment.click; the decision on what happens is made there by
 * view id.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CitySmTextClick extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public CitySmTextClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

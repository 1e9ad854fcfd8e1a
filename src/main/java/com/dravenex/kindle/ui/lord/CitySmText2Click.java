/*
 * Passes each debounced click to the held fragment's click method, where the view id selects the
 * action.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CitySmText2Click extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public CitySmText2Click(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

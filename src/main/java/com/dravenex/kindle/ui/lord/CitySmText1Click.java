/*
 * Forwards a debounced click on its view to CitySmFragment.click, which acts according to the view
 * id.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CitySmText1Click extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public CitySmText1Click(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

/*
 * Forwards a debounced click from its view to CitySmFragment.click, which picks the action from
 * that view's id.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CityCompletedClick extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public CityCompletedClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

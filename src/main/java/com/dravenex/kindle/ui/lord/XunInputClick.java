/*
 * Forwards a debounced click to CitySmFragment.click, whose branch for this id opens XunActivity.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class XunInputClick extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public XunInputClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

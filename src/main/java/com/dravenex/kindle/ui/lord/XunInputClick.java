package com.dravenex.kindle.ui.lord;

import android.view.View;

import d.DebouncedClickListener;

/**
 * Debounced forwarder from the search input view to CitySmFragment.click.
 */
public final class XunInputClick extends DebouncedClickListener {
  public final CitySmFragment fragment;

  public XunInputClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

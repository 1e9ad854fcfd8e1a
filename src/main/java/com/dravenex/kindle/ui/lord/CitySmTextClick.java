package com.dravenex.kindle.ui.lord;

import android.view.View;

import d.DebouncedClickListener;

/**
 * Debounced forwarder from the first tab to CitySmFragment.click.
 */
public final class CitySmTextClick extends DebouncedClickListener {
  public final CitySmFragment fragment;

  public CitySmTextClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

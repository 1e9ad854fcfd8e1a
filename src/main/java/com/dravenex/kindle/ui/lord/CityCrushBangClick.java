/*
 * Sends a debounced click to the stored CitySmFragment's click method, which branches on the
 * clicked view's id.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CityCrushBangClick extends DebouncingOnClickListener {
  public final CitySmFragment fragment;

  public CityCrushBangClick(CitySmFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.click(view);
  }
}

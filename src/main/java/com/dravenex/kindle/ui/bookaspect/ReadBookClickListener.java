package com.dravenex.kindle.ui.bookaspect;

import android.view.View;

import d.DebouncingClickListener;

/**
 * Debounced route from the read button to InfoActivity.click.
 */
public final class ReadBookClickListener extends DebouncingClickListener {
  public final InfoActivity target;

  public ReadBookClickListener(InfoActivity target) {
    this.target = target;
  }

  @Override
  public final void onDebouncedClick(View view) {
    target.click(view);
  }
}

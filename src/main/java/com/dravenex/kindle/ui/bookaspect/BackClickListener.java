package com.dravenex.kindle.ui.bookaspect;

import android.view.View;

import d.DebouncingClickListener;

/**
 * Debounced route from the back button to InfoActivity.click.
 */
public final class BackClickListener extends DebouncingClickListener {
  public final InfoActivity target;

  public BackClickListener(InfoActivity target) {
    this.target = target;
  }

  @Override
  public final void onDebouncedClick(View view) {
    target.click(view);
  }
}

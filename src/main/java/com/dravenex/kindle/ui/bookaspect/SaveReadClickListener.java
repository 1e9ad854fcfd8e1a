package com.dravenex.kindle.ui.bookaspect;

import android.view.View;

import d.DebouncingClickListener;

/**
 * Debounced route from the shelf toggle to InfoActivity.click.
 */
public final class SaveReadClickListener extends DebouncingClickListener {
  public final InfoActivity target;

  public SaveReadClickListener(InfoActivity target) {
    this.target = target;
  }

  @Override
  public final void onDebouncedClick(View view) {
    target.click(view);
  }
}

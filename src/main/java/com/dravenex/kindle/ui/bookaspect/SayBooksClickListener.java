package com.dravenex.kindle.ui.bookaspect;

import android.view.View;

import d.DebouncingClickListener;

/**
 * Debounced route from the share button to InfoActivity.click.
 */
public final class SayBooksClickListener extends DebouncingClickListener {
  public final InfoActivity target;

  public SayBooksClickListener(InfoActivity target) {
    this.target = target;
  }

  @Override
  public final void onDebouncedClick(View view) {
    target.click(view);
  }
}

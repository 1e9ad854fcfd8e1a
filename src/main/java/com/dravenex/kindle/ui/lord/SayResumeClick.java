package com.dravenex.kindle.ui.lord;

import android.view.View;

import d.DebouncedClickListener;

/**
 * Debounced forwarder from the say resume view to MainActivity.click.
 */
public final class SayResumeClick extends DebouncedClickListener {
  public final MainActivity activity;

  public SayResumeClick(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}

/*
 * Forwards a debounced click on its view to the MainActivity it was built with, through that
 * activity's click method.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SayFinishClick extends DebouncingOnClickListener {
  public final MainActivity activity;

  public SayFinishClick(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}

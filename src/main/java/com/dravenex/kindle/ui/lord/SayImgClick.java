/*
 * Passes each debounced click on its view to the stored MainActivity's click method, unchanged.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SayImgClick extends DebouncingOnClickListener {
  public final MainActivity activity;

  public SayImgClick(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}

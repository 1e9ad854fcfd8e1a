/*
 * Relays a debounced click to MainActivity.click; the library base class drops a rapid repeat
 * click.
 */
package com.dravenex.kindle.ui.lord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SayResumeClick extends DebouncingOnClickListener {
  public final MainActivity activity;

  public SayResumeClick(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.click(view);
  }
}

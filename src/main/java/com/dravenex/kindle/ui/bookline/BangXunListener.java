/*
 * Forwards debounced clicks on the bangXun view to BangActivity.clickItem, which opens XunActivity
 * without a transition animation.
 */
package com.dravenex.kindle.ui.bookline;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BangXunListener extends DebouncingOnClickListener {
  public BangXunListener(BangActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick( View view) {
    this.activity.clickItem(view);
  }

  public final BangActivity activity;
}

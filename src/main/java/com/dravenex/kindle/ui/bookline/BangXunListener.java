package com.dravenex.kindle.ui.bookline;

import android.view.View;

import viewbind.DebounceClickListener;

/**
 * Forwards bangXun clicks to BangActivity.clickItem only.
 */
public final class BangXunListener extends DebounceClickListener {
  public BangXunListener(BangActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onViewClick( View view) {
    this.activity.clickItem(view);
  }

  public final BangActivity activity;
}

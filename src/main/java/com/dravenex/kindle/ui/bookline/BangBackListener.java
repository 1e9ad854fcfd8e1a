/*
 * Forwards debounced back-button clicks to BangActivity, calling clickItem first and then click;
 * both handle this id by calling finish.
 */
package com.dravenex.kindle.ui.bookline;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BangBackListener extends DebouncingOnClickListener {
  public BangBackListener(BangActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick( View view) {
    this.activity.clickItem(view);
    this.activity.click(view);
  }

  public final BangActivity activity;
}

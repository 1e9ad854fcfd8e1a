/*
 * Passes shelf-button taps to InfoActivity.click, with Butter Knife's base class dropping rapid
 * repeat taps.
 */
package com.dravenex.kindle.ui.bookaspect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveReadClickListener extends DebouncingOnClickListener {
  public final InfoActivity target;

  public SaveReadClickListener(InfoActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.click(view);
  }
}

/*
 * When the user releases the chapter seek bar, passes the bar's progress unchanged to
 * skipToChapter. menu.menuListener must be an AkBookActivity, or the cast throws
 * ClassCastException.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.widget.SeekBar;

import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

public final class MenuSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AkSeeMenu menu;

    public MenuSeekBarListener(AkSeeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int cur = seekBar.getProgress();
        ((AkBookActivity) menu.menuListener).skipToChapter(cur);
    }
}

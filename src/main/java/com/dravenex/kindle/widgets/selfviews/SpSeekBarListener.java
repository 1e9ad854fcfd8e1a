package com.dravenex.kindle.widgets.selfviews;

import android.widget.SeekBar;

import app.kindle.reader.ReaderSettings;

import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

public final class SpSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AkSeeSp seekView;

    public SpSeekBarListener(AkSeeSp seekView) {
        this.seekView = seekView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The mapping is inverted. Progress 0 gives 60000, progress 50 gives 30000, and progress
        // 90 gives 6000, which the floor raises to 10000.
        float pro = 1.0F - seekBar.getProgress() / 100F;
        final float realDpi = pro * 60000.0F;
        int realTpi = (int) realDpi;
        // The 10000 floor makes every progress from about 84 upward yield the same delay.
        if (realTpi < 10 * 1000) {
            realTpi = 10 * 1000;
        }
        ReaderSettings.getInstance().pageDelay = realTpi;
        // seekView.listener must be an AkBookActivity, or this cast throws ClassCastException.
        AkBookActivity bookActivity = (AkBookActivity) seekView.listener;
        AkSp.getAkSp().putInt("AK_PAPER_DPS", realTpi);
        bookActivity.speedAnimator.setDuration(realTpi);
    }
}

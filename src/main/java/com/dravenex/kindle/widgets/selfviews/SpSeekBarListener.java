/*
 * When the user releases the page-delay seek bar, turns its position into milliseconds, saves the
 * value to ReaderSettings and under AK_PAPER_DPS, and sets it as the duration of the activity's
 * speedAnimator.
 */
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
        float delayFraction = 1.0F - seekBar.getProgress() / 100F;
        final float rawDelay = delayFraction * 60000.0F;
        int delayMillis = (int) rawDelay;
        // A low delay is raised to 10 seconds: progress 80 gives 12000 ms, while progress 90 gives
        // 6000 and is raised to 10000.
        if (delayMillis < 10 * 1000) {
            delayMillis = 10 * 1000;
        }
        ReaderSettings.getInstance().pageDelay = delayMillis;
        AkBookActivity bookActivity = (AkBookActivity) seekView.listener;
        AkSp.getAkSp().putInt("AK_PAPER_DPS", delayMillis);
        bookActivity.speedAnimator.setDuration(delayMillis);
    }
}

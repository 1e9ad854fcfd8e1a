/*
 * When the user releases the font seek bar, turns its position into a font size, stores it in the
 * reader settings and under AK_PAPER_SIZE, then asks the reader to refresh.
 */
package com.dravenex.kindle.widgets.selfviews;

import android.widget.SeekBar;

import com.dravenex.kindle.mylabor.AkSp;

public final class RealSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final AkSeeReal seekReal;

    public RealSeekBarListener(AkSeeReal seekReal) {
        this.seekReal = seekReal;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // 进度映射到 10~40 的字号
        float fontSize = seekBar.getProgress() / 100F * 30.0F + 10.0F;
        if (fontSize >= 40.0F) {
            fontSize = 40.0F;
        }
        // The size is truncated to an int, so progress 33 gives 19.9 and then 19.
        seekReal.settings.fontSize = (int) fontSize;
        AkSp.getAkSp().putInt("AK_PAPER_SIZE", (int) fontSize);
        seekReal.listener.refreshReader();
    }
}

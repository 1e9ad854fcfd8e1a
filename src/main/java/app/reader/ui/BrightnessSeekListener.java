/*
 * Seek bar listener for reader brightness. Each progress change is saved under AK_PAPER_LLIG and
 * applied to the owner, and releasing the thumb ends follow-system mode.
 */
package app.reader.ui;

import android.widget.SeekBar;

import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    /// 外部引用
    public final AkSeeReal owner;

    /**
     * 亮度调节监听器
     */
    public BrightnessSeekListener(AkSeeReal owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        /// 保存结果
        AkSp.getAkSp().putInt("AK_PAPER_LLIG", progress);
        owner.setBrightness(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        /// 不执行
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        /// 取消跟随系统模式
        AkSp.getAkSp().putBoolean("AK_PAPER_SYS", false);
        owner.systemText.setSelected(false);
    }

}

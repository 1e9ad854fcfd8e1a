/*
 * Click listener with two actions. Action 0 flips the follow-system flag under AK_PAPER_SYS and
 * applies either system brightness or the saved reader brightness. Any other action flips
 * volume-key page control in the owner's settings, its label and AK_PAPER_VC.
 */
package app.reader.ui;

import android.view.View;

import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.aksglobal.schoolkind.R;

import app.kindle.reader.ReaderSettings;

public final class PaperSysClickListener implements View.OnClickListener {

    /// 外部引用
    public final AkSeeReal owner;

    /// [视为常数]执行逻辑
    public final int action;

    /**
     * 系统模式点击监听器
     */
    public PaperSysClickListener(AkSeeReal owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        /// 分别对应不同动作
        switch (action) {
            case 0:
                toggleSystemMode();
                break;
            default:
                toggleVolumeControl();
                break;
        }
    }

    private void toggleSystemMode() {
        // A never-written AK_PAPER_SYS counts as true, so the first click then turns following
        // off.
        boolean isFollowSystem = !AkSp.getAkSp().getBoolean("AK_PAPER_SYS", true);
        AkSp.getAkSp().putBoolean("AK_PAPER_SYS", isFollowSystem);
        // Following the system calls followSystemBrightness. Leaving it reapplies the saved reader
        // brightness.
        if (isFollowSystem) {
            owner.followSystemBrightness();
        } else {
            owner.setBrightness(ReaderSettings.readBrightness());
        }
        owner.systemText.setSelected(isFollowSystem);
    }

    private void toggleVolumeControl() {
        // The in-memory setting, not AkSp, is the source here; both are then set to its inverse.
        boolean usePageControl = !owner.settings.volumeControl;
        owner.voiceText.setText(usePageControl ? R.string.other_by_voice_odd : R.string.other_by_voice);
        owner.settings.volumeControl = usePageControl;
        AkSp.getAkSp().putBoolean("AK_PAPER_VC", usePageControl);
    }
}

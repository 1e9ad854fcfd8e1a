/*
 * Click listener whose fixed action picks the behaviour. Action 0 flips the eye-care setting in
 * AkConf, updates the owner's eyeText label and has DraveNex reapply eye care to the owner's
 * activity. Any other action calls restartSpeedAnim on the owner's listener.
 */
package app.reader.ui;

import android.view.View;

import com.dravenex.kindle.application.DraveNex;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.aksglobal.schoolkind.R;

public final class EyeModeClickListener implements View.OnClickListener {

    /// 外部引用
    public final AkSeeReal owner;

    /// [视为常数]执行逻辑
    public final int action;

    /**
     * 眼睛模式点击监听器
     */
    public EyeModeClickListener(AkSeeReal owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        /// 分别对应不同动作
        switch (action) {
            case 0:
                toggleEyeMode(v);
                break;
            default:
                collapseToolSheet(v);
                break;
        }
    }

    private void toggleEyeMode(View v) {
        // The new value is the inverse of the stored one, and it is written back before the label
        // and activity are updated.
        boolean eyeMode = !AkConf.getAkEye();
        AkConf.setAkEye(eyeMode);
        owner.eyeText.setText(eyeMode ? R.string.close_bro : R.string.open_bro);
        DraveNex.instance.updateEyeCare(owner.activity);
    }

    private void collapseToolSheet(View v) {
        owner.listener.restartSpeedAnim();
    }
}

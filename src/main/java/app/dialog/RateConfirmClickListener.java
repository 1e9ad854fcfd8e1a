/*
 * Confirms a rating: it records that the user has rated, notifies the listener, then dismisses the
 * dialog.
 */
package app.dialog;

import android.view.View;

import com.dravenex.kindle.mylabor.AkConf;

public final class RateConfirmClickListener implements View.OnClickListener {

    public final RateDialog dialog;
    public final RateDialog.RateListener listener;

    public RateConfirmClickListener(RateDialog dialog, RateDialog.RateListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // 用户接受评价
        AkConf.setRatedHas(true);
        // The flag is stored before onRate runs, so it persists even if that call throws.
        listener.onRate();
        dialog.dismiss();
    }
}

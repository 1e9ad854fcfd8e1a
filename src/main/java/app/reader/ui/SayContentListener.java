package app.reader.ui;

import com.dravenex.kindle.widgets.selfviews.SayContent;

import app.dialog.SayTimerDialog;
import com.dravenex.kindle.reader.readtone.SayerService;

/**
 * Binds a SayTimeCallback to the SayContent that owns it.
 */
public final class SayContentListener implements SayTimerDialog.SayTimeCallback {

    /// 外部引用
    public final SayContent owner;

    /**
     * 阅读时间控制器
     * @param owner 主控制器
     */
    public SayContentListener(SayContent owner) {
        this.owner = owner;
    }

    /**
     * Sleep timer picked in the list: off, or 15, 30, 60 or 90 minutes (the ak_say_tim entries).
     */
    public void onSelect(int position) {
        owner.sayTimeIndex = position;
        long[] minutes = {-1L, 15L, 30L, 60L, 90L};
        long time = position > 0 && position < minutes.length ? minutes[position] * 60 * 1000 : -1L;
        SayerService.setTimer(owner.getContext(), time);
        if (owner.sayListener != null) {
            owner.sayListener.dismiss();
        }
    }
}

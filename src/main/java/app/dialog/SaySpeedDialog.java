/*
 * Bottom sheet with a seek bar for speech speed from 0 to 15, starting at the value saved in
 * AkConf. A new speed is saved and passed to the callback only when the user lifts their finger.
 * Dragging across several values therefore causes one update, not many. A close button and a reset
 * button are wired to separate listeners, and the reset listener also receives the seek bar.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.dravenex.kindle.mylabor.AkConf;
import com.aksglobal.schoolkind.R;

import app.base.BaseDialog;
import app.listeners.ReminberClickListener;

/**
 * 阅读器功能——语音——语速框
 */
public final class SaySpeedDialog extends BaseDialog {

    public SaySpeedCallback callback;

    public SaySpeedDialog(Context context) {
        super(context, R.style.AkDialog);
    }

    @Override
    public final void setupWindow() {
        Window window = this.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().windowAnimations = R.style.AkDialogPlay;
            window.setBackgroundDrawableResource(R.drawable.pp_rot);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_say_speed;
    }

    @Override
    public final void initViews(View view) {
        AppCompatSeekBar speedSeek = view.findViewById(R.id.saySpeedSeek);
        // Progress is the speed value itself, and the seek bar clamps it to the maximum, so a
        // saved speed above 15 shows as 15.
        speedSeek.setMax(15);
        speedSeek.setProgress(AkConf.getAkSpeed());
        speedSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Reads the final position once. callback must be set and must implement
            // DialogOwnerCallback, or this cast fails on the first release.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int speed = seekBar.getProgress();
                AkConf.setAkSpeed(speed);
                ((androidx.core.view.DialogOwnerCallback) callback).applySpeed(speed);
            }

        });
        view.findViewById(R.id.saySpeedDissmiss)
                .setOnClickListener(new ActionClickListener(this, 1));
        this.findViewById(R.id.saySpeedReset)
                .setOnClickListener(new ReminberClickListener(this, speedSeek, 2));
    }

    public interface SaySpeedCallback {
    }
}

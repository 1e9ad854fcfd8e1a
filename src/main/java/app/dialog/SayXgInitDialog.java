/*
 * Downloads one voice file, hk_sayer.dat, from the configured voice link into
 * VoiceModelFiles.dirPath while a non-cancelable dialog shows progress. startInit runs from
 * initViews and starts the download every time, without checking for an existing copy. On success
 * the status icon is hidden, the callback is notified through SayDownloadCallback, and the dialog
 * closes. On failure the dialog shows red failure text and reveals the close icon and the error
 * text.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterDown;
import com.dravenex.kindle.ui.booktender.CheckClickListener;
import com.aksglobal.schoolkind.R;

import app.base.BaseDialog;
import app.reader.ui.SayDownloadCallback;
import app.tts.FontDownloader;
import app.tts.VoiceModelFiles;

/**
 * 听书语音文件下载弹窗
 */
public final class SayXgInitDialog extends BaseDialog {

    public TextView statusText, errorText;
    public ImageView statusIcon;
    public SayXgInitCallback callback;

    public SayXgInitDialog(Context context) {
        super(context, R.style.AkDialog);
    }

    @Override
    public final void setupWindow() {
        Window window = this.getWindow();
        if (null != window) {
            window.getAttributes().windowAnimations = R.style.AkDialogPlay;
            window.getAttributes().dimAmount = 0.85f;
            window.setBackgroundDrawableResource(R.drawable.ak_dialog);
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_sayxg_init;
    }

    @Override
    public final void initViews(View view) {
        this.statusText = this.findViewById(R.id.akSaveDetail);
        this.errorText = this.findViewById(R.id.akSayError);
        this.statusIcon = this.findViewById(R.id.readFontDismiss);
        // Action 0 of SayClickListener dismisses this dialog. Because back and outside taps are
        // turned off below, the icon is how a user leaves after a failure.
        this.statusIcon.setOnClickListener(new SayClickListener(this, 0));
        this.errorText.setOnClickListener(new CheckClickListener(this, 2));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.startInit();
    }

    /**
     * Puts the views back into the progress state, so it can run again after a failure.
     */
    public final void startInit() {
        this.errorText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.GONE);
        this.statusText.setText(R.string.xg_aks_content);
        this.statusText.setTextColor(getContext().getResources().getColor(R.color.ak_draw_666666));
        CloudDetail cloud = new CloudDetail();
        cloud.akCloudRes = AkConf.getSayLink() + "/voice/hk_sayer.dat";
        cloud.akCloudCont = "hk_sayer.dat";
        cloud.desPath = VoiceModelFiles.dirPath + cloud.akCloudCont;
        FontDownloader.getInstance().startDownload(new LetterDown.Listener() {

            @Override
            public void downBegin(int len) {

            }

            @Override
            public void downFinish() {
                // callback must be set and must implement SayDownloadCallback before the download
                // ends, or the cast fails before dismiss runs.
                statusIcon.setVisibility(View.GONE);
                ((SayDownloadCallback) callback).onDownloadDone();
                dismiss();
            }

            @Override
            public void downStop(String msg) {
                statusText.setText(R.string.say_init_bad);
                statusIcon.setVisibility(View.VISIBLE);
                statusText.setTextColor(getContext().getResources().getColor(R.color.ak_draw_F3452E));
                errorText.setVisibility(View.VISIBLE);
            }

        }, cloud);
    }
    public interface SayXgInitCallback {

    }
}

/*
 * Shows a non-cancelable progress dialog that makes sure two speech files exist before listening
 * starts: first the synthesis engine file, then the voice model file. Both are fetched from the
 * configured voice link into VoiceModelFiles.dirPath. startInit, called from initViews, downloads
 * the engine file only when it is absent and then hands over to a check listener, which downloads
 * the model file only when it is absent. Once both files are present, the callback's
 * onInitFinished runs and the dialog closes. A failed download instead leaves the dialog open in
 * an error state.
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
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterDown;
import com.aksglobal.schoolkind.R;

import app.base.BaseDialog;
import app.tts.FontDownloader;
import app.tts.VoiceModelFiles;

/**
 * 初始化阅读器后台播放语音的语音合成引擎文件
 */
public final class SayInitDialog extends BaseDialog {

    /**
     * statusText shows progress or the failure message, while errorText and statusIcon stay hidden
     * until a download fails.
     */
    public TextView statusText, errorText;
    public ImageView statusIcon;
    public SayInitCallback callback;

    public SayInitDialog(Context context) {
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
        return R.layout.dialog_sayinit;
    }

    @Override
    public final void initViews(View view) {
        this.statusText = this.findViewById(R.id.akSaveDetail);
        this.errorText = this.findViewById(R.id.akSayError);
        this.statusIcon = this.findViewById(R.id.readFontDismiss);
        // Back and outside taps are disabled below, so after a failure these two views are the
        // only controls the user has left.
        this.statusIcon.setOnClickListener(new listener.SayQuitListener(this, 1));
        this.errorText.setOnClickListener(new AnimatedClickListener(this, 0));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.startInit();
    }

    /**
     * Resets the views to the progress state on every run, so calling it again after a failure
     * starts from whichever file is still missing.
     */
    public final void startInit() {
        this.errorText.setVisibility(View.GONE);
        this.statusIcon.setVisibility(View.GONE);
        //1.先下载默认的语音合成器
        //2.再下载语音模型文件
        this.statusText.setText(R.string.say_init_desc);
        this.statusText.setTextColor(getContext().getResources().getColor(R.color.ak_draw_666666));
        CloudDetail engineFile = new CloudDetail();
        engineFile.akCloudRes = AkConf.getSayLink() + "/voice/simple_sayer.dat";
        engineFile.akCloudCont = "simple_sayer.dat";
        engineFile.desPath = VoiceModelFiles.dirPath + engineFile.akCloudCont;

        CloudDetail voiceModelFile = new CloudDetail();
        voiceModelFile.akCloudRes = AkConf.getSayLink() + "/voice/aksay_b.dat";
        voiceModelFile.akCloudCont = "aksay_b.dat";
        voiceModelFile.desPath = VoiceModelFiles.dirPath + voiceModelFile.akCloudCont;

        // When the engine file is absent, the check listener receives that download's events. Its
        // downFinish therefore runs when the engine arrives and moves on to the model file.
        if (!VoiceModelFiles.hasSimpleSayer()) {
            FontDownloader.getInstance().startDownload(new SayInitCheckListener(this, voiceModelFile),
                    engineFile);
        } else {
            // The engine file came with an earlier try: go on with the voice file, from the main
            // loop as a download's end is, when the caller has set the callback
            Threader.runOnMain(() -> new SayInitCheckListener(this, voiceModelFile).downFinish());
        }
    }

    public interface SayInitCallback {
        // Both voice files are in place.
        void onInitFinished();
    }

    /**
     * First stage of the chain; it holds the detail of the model file it will fetch next.
     */
    private final class SayInitCheckListener implements LetterDown.Listener {

        private final SayInitDialog dialog;
        private final CloudDetail detail;

        public SayInitCheckListener(SayInitDialog dialog, CloudDetail detail) {
            this.dialog = dialog;
            this.detail = detail;
        }

        @Override
        public void downBegin(int len) {

        }

        @Override
        public void downFinish() {
            // The model file is checked again here, so a later run skips a file already saved. The
            // callback field must be set by this point, or onInitFinished cannot be reached.
            if (!VoiceModelFiles.hasAksayB()) {
                FontDownloader.getInstance().startDownload(new SayInitDoneListener(this),
                        detail);
            } else {
                dialog.callback.onInitFinished();
                dialog.statusIcon.setVisibility(View.GONE);
                dialog.dismiss();
            }
        }

        /**
         * On failure the status text turns red and shows the failure message, and the icon and
         * error text appear. The dialog stays open because it cannot be cancelled.
         */
        @Override
        public void downStop(String err) {
            dialog.statusText.setText(R.string.say_init_bad);
            dialog.statusIcon.setVisibility(View.VISIBLE);
            dialog.statusText.setTextColor(dialog.getContext().getResources().getColor(R.color.ak_draw_F3452E));
            dialog.errorText.setVisibility(View.VISIBLE);
        }

        /**
         * Second stage, reached only once the model download has started. It finishes or fails the
         * dialog the same way its outer listener does.
         */
        private final class SayInitDoneListener implements LetterDown.Listener {

            private final SayInitCheckListener checkListener;

            public SayInitDoneListener(SayInitCheckListener checkListener) {
                this.checkListener = checkListener;
            }

            @Override
            public void downBegin(int len) {

            }

            @Override
            public void downFinish() {
                checkListener.dialog.callback.onInitFinished();
                checkListener.dialog.statusIcon.setVisibility(View.GONE);
                checkListener.dialog.dismiss();
            }

            @Override
            public void downStop(String err) {
                checkListener.dialog.statusText.setText(R.string.say_init_bad);
                checkListener.dialog.statusIcon.setVisibility(View.VISIBLE);
                checkListener.dialog.statusText.setTextColor(checkListener.dialog.getContext().getResources().getColor(R.color.ak_draw_F3452E));
                checkListener.dialog.errorText.setVisibility(View.VISIBLE);
            }
        }
    }
}

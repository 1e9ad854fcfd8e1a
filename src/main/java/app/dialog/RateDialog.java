/*
 * Rating prompt anchored to the bottom that cannot be dismissed by outside touches or the back
 * key, so it closes only through its own controls. bindListener wires the title, rate button and
 * close icon to three different click classes, and it must be called after bindViews.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.aksglobal.schoolkind.R;

import app.listeners.CityDialogClickListener;
import com.dravenex.kindle.ui.booktender.CheckClickListener;
import app.base.BaseDialog;

/**
 * 自定义评价对话框
 */
public final class RateDialog extends BaseDialog {

    // 用户接口监听类
    public interface RateListener {
        void onRate();

        void onLater();
    }

    // 标题
    public TextView titleView;

    // 关闭
    public ImageView closeImage;

    // 评价
    public TextView rateButton;

    public RateDialog(Context context) {
        super(context, R.style.AkDialog);
    }

    @Override
    public final void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.AkDialogPlay;
            window.setBackgroundDrawableResource(R.drawable.ak_dialog);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    public final void bindViews(View view) {
        rateButton = view.findViewById(R.id.akRateFuck);
        closeImage = view.findViewById(R.id.akRateDismiss);
        titleView = view.findViewById(R.id.akRateTit);

        // 对话框以外不可点击
        setCanceledOnTouchOutside(false);
        // Together with the line above, this leaves the dialog's own controls as the only way to
        // close it.
        setCancelable(false);
    }

    public final void bindListener(RateListener listener) {
        // Tapping the title runs RateConfirmClickListener, which marks the app as rated, calls
        // onRate and dismisses the dialog.
        titleView.setOnClickListener(new RateConfirmClickListener(this, listener));
        // The rate button and the close icon go to separate handlers, with codes 2 and 1.
        rateButton.setOnClickListener(new CityDialogClickListener(this, listener, 2));
        closeImage.setOnClickListener(new CheckClickListener(this, 1));
    }
}

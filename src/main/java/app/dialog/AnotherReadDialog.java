/*
 * Shows a full-width prompt anchored to the bottom of the screen, with an icon and a text view
 * that callers reach through the public fields. setupWindow styles the window and bindViews finds
 * the two views.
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

import app.base.BaseDialog;

/**
 * 更多阅读对话框
 */
public final class AnotherReadDialog extends BaseDialog {

    // 更多阅读回调
    public interface AnotherReadListener {
        void onAnotherRead();
    }

    // 前往图标
    public ImageView anotherImage;

    // 提示文本
    public TextView anotherText;

    public AnotherReadDialog(Context context) {
        super(context, R.style.AkDialog);
    }

    @Override
    public final void setupWindow() {
        Window window = getWindow();
        // getWindow can return null, and then the dialog keeps its default window appearance.
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.AkDialogPlay;
            window.setBackgroundDrawableResource(R.drawable.ak_dialog);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_new;
    }

    @Override
    public final void bindViews(View view) {
        anotherImage = view.findViewById(R.id.akAnotherGo);
        anotherText = view.findViewById(R.id.anotherRead);
        // 点击外部不可取消
        setCanceledOnTouchOutside(false);
    }
}

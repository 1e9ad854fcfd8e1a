/*
 * Bottom prompt asking whether to save reading, with accept and reject text views and the book
 * name. No handlers are attached here. DismissClickListener in this package calls onConfirm when a
 * listener is present and then dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.aksglobal.schoolkind.R;

import app.base.BaseDialog;

/**
 * 保存阅读对话框
 */
public final class SaveDialog extends BaseDialog {

    public interface SaveListener {
        void onConfirm();

        void onCancel();
    }

    // 拒绝
    public TextView dismissView;

    // 接受
    public TextView okView;

    // 图书名称
    public TextView nameView;

    public SaveDialog(Context context) {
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
        return R.layout.dialog_ak_save;
    }

    /**
     * Only looks up the views, so the name text and button handlers have to be supplied after this
     * runs.
     */
    @Override
    public final void bindViews(View view) {
        dismissView = view.findViewById(R.id.akSaveDismiss);
        okView = view.findViewById(R.id.akSaveOk);
        nameView = view.findViewById(R.id.akSaveName);
    }
}

/*
 * Bottom sheet with cancel and confirm text views, built for a MainActivity host. The buttons are
 * public fields and this class attaches no handlers to them, so whoever shows the dialog must wire
 * them after the views are bound.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dravenex.kindle.ui.lord.MainActivity;
import com.aksglobal.schoolkind.R;

import app.base.BaseDialog;

/**
 * 告警显示
 */
public final class NotificationDialog extends BaseDialog {

    public interface NotificationListener {
    }

    // 取消
    public TextView dismissView;

    // 确认
    public TextView okView;

    /**
     * The constructor accepts only a MainActivity, so this dialog cannot be created from another
     * kind of context.
     */
    public NotificationDialog(MainActivity activity) {
        super(activity, R.style.AkDialog);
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
        return R.layout.dialog_nitification;
    }

    @Override
    public final void bindViews(View view) {
        dismissView = view.findViewById(R.id.akSaveDismiss);
        okView = view.findViewById(R.id.akSaveOk);
    }
}

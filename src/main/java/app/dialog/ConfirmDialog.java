/*
 * Bottom confirm sheet with accept and reject buttons, a name line and a detail line. bindViews
 * finds the views and bindListener then wires the buttons, so bindListener must come after the
 * views are bound or it fails on null fields.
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
import app.listeners.ConfirmClickListener;
import app.listeners.DialogItemClickListener;

/**
 * 自定义确认对话框
 */
public final class ConfirmDialog extends BaseDialog {

	/**
	 * 用户接受或拒绝监听接口
	 */
    public interface ConfirmListener {
		void onConfirm();
		void onCancel();
	}
    
    // 拒绝(默认为取消)
    public TextView dismissView;
    
    // 接受(默认为确认)
    public TextView okView;
    
    // 对话框的提示信息
    public TextView detailView;
    
    // 图书名称
    public TextView nameView;

	public ConfirmDialog(Context context) {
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
		return R.layout.dialog_conform;
	}

	@Override
	public final void bindViews(View view) {
		dismissView = view.findViewById(R.id.akSaveDismiss);
		okView = view.findViewById(R.id.akSaveOk);
		nameView = view.findViewById(R.id.akSaveName);
        detailView = view.findViewById(R.id.akSaveDetail);
	}

    /**
     * Reject goes to DialogItemClickListener with code 2 and accept goes to ConfirmClickListener
     * with code 1. Both receive the same listener.
     */
    public final void bindListener(ConfirmListener listener) {
    	dismissView.setOnClickListener(new DialogItemClickListener(this, listener, 2));
    	okView.setOnClickListener(new ConfirmClickListener(this, listener, 1));
    }

    /**
     * Writes the string resource into nameView and makes it visible, so the name line can carry a
     * message.
     */
    public final void showDetail(int resId) {
        nameView.setVisibility(View.VISIBLE);
        nameView.setText(resId);
    }
}

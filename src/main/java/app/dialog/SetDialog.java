/*
 * Bottom sheet with a title and a vertical list of options, closed through a ViewActionListener
 * with code 2. The public SetListener field carries the selection callback, onSelect with a
 * position, and it is not assigned in this class.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.kindle.ui.bookask.ViewActionListener;
import com.aksglobal.schoolkind.R;

import app.base.BaseDialog;
import callbacks.ListItemClickListener;

public final class SetDialog extends BaseDialog implements ListItemClickListener {

    // 用户接口监听类
    public SetListener listener;

    /**
     * 自定义对话框监听器
     */
    public interface SetListener {
        void onSelect(int pos);
    }

    // 段落
    public RecyclerView setList;

    // 名称
    public TextView title;

    public SetDialog(Context context) {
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
        return R.layout.dialog_ak_set;
    }

    @Override
    public final void bindViews(View view) {
        setList = view.findViewById(R.id.akSetPara);
        // The list gets its layout manager here, but no adapter is set, so it stays empty until
        // one is attached.
        setList.setLayoutManager(new LinearLayoutManager(getContext()));
        title = view.findViewById(R.id.akSetName);
        // The close control hands this dialog to ViewActionListener with code 2.
        view.findViewById(R.id.akSetDismiss).setOnClickListener(new ViewActionListener(this, 2));
    }
}

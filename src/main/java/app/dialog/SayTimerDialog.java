/*
 * Bottom sheet that lists the listening timer choices in a vertical RecyclerView under a title,
 * with a close button. initViews only sets up the layout manager, so the list shows nothing until
 * an adapter is attached through the public timeList field.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aksglobal.schoolkind.R;

import app.base.BaseDialog;

/**
 * 阅读器听书功能——关闭弹窗集合
 */
public final class SayTimerDialog extends BaseDialog implements callback.SayTimeCallback {

    public RecyclerView timeList;
    public TextView titleText;
    /**
     * Receives the chosen position; nothing shown in this dialog calls it.
     */
    public SayTimeCallback callback;

    public SayTimerDialog(Context context) {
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
        return R.layout.dialog_say_time;
    }

    @Override
    public final void initViews(View view) {
        // A LinearLayoutManager with default arguments lays the list out vertically, one choice
        // per row.
        this.timeList = view.findViewById(R.id.sayTimeList);
        this.timeList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.titleText = view.findViewById(R.id.sayTimeTit);
        view.findViewById(R.id.readFontDismiss)
                .setOnClickListener(new com.dravenex.kindle.ui.booksort.SortClickListener(this, 2));
    }
    public interface SayTimeCallback {
        // A timer entry was picked; position indexes R.array.ak_say_tim.
        void onSelect(int position);
    }

}

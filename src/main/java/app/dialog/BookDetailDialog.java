/*
 * Bottom sheet showing a book's cover, first-chapter title and name, with four buttons that each
 * get their own click handler and action code. The problem button uses ActionClickListener code 0,
 * which reads the listener field. That field must be set before the button is tapped, and if it is
 * null the tap does nothing.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.ui.bookhim.ClickDispatcher;
import com.aksglobal.schoolkind.R;

import bookmark.BookMarkClickListener;
import app.base.BaseDialog;

/**
 * 图书详情对话框
 */
public final class BookDetailDialog extends BaseDialog {

    /**
     * Declares no methods. ActionClickListener casts an instance to BookDetailHost to reach the
     * hosting activity, so any implementation must also be of that type.
     */
    public interface DetailListener {
    }

    // 图书首页封面imageview
    public ImageView picture;

    // 首章节名称(标题)
    public TextView firstChapter;

    // 图书名称
    public TextView nameView;

    // 当前展示的图书
    public AksBaseBook book;

    // 点击回调
    public DetailListener listener;

    public BookDetailDialog(Context context) {
        super(context, R.style.AkDialog);
    }

    @Override
    public final void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // 将对话框位于屏幕底部
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().windowAnimations = R.style.AkDialogPlay;
            window.setBackgroundDrawableResource(R.drawable.pp_rot);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_akbook_detail;
    }

    @Override
    public final void bindViews(View view) {
        picture = view.findViewById(R.id.drawerPicture);
        firstChapter = view.findViewById(R.id.akBookFirstChapter);
        nameView = view.findViewById(R.id.akBookName);
        view.findViewById(R.id.popBookTip).setOnClickListener(new ClickDispatcher(this, 1));
        view.findViewById(R.id.bookAddMark).setOnClickListener(new BookMarkClickListener(this, 3));
        view.findViewById(R.id.problemOfBook).setOnClickListener(new ActionClickListener(this, 0));
        // This ClickDispatcher comes from the booksort package and is a different class from the
        // bookhim one used for the tip button.
        view.findViewById(R.id.saySpeedDissmiss).setOnClickListener(new com.dravenex.kindle.ui.booksort.ClickDispatcher(this, 1));
    }
}

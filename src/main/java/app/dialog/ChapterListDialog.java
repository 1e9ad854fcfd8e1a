/*
 * Bottom sheet listing a book's chapters in a vertical RecyclerView, with the current chapter
 * highlighted and scrolled into view. bindViews creates the layout manager and finds the views.
 * showChapters relies on both, so it may only be called once the views are bound.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.BarDetail;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;
import com.dravenex.kindle.tablesurface.adapter.AkPagesAdapter;
import com.dravenex.kindle.ui.booksort.SortClickListener;
import com.dravenex.kindle.widgets.readsurface.QuickList;
import com.aksglobal.schoolkind.R;

import java.util.List;

import app.base.BaseDialog;

/**
 * 图书章节目录对话框
 */
public final class ChapterListDialog extends BaseDialog {

    // 章节列表
    public QuickList chapterList;

    // 管理器
    public LinearLayoutManager layoutManager;

    // 图书首章名称
    public TextView firstChapterView;

    public ChapterListDialog(Context context) {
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
            // Height is fixed at 568 dp converted to pixels, not wrap-content as in the other
            // dialogs, so long lists scroll inside it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, BarDetail.dp2Px(568));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_ak_char;
    }

    @Override
    public final void bindViews(View view) {
        chapterList = view.findViewById(R.id.akChapterList);
        layoutManager = new LinearLayoutManager(getContext());
        chapterList.setLayoutManager(layoutManager);
        firstChapterView = view.findViewById(R.id.akBookFirstChapter);
        view.findViewById(R.id.chapterClose).setOnClickListener(new SortClickListener(this, 1));
    }

    /**
     * 显示页码列表
     *
     * @param chapters 章节
     * @param listener 点击监听器
     * @param book     图书
     */
    public final void showChapters(List chapters,
                                   AkPagesAdapter.PageListener listener, AksBaseBook book) {
        // A new adapter is created on each call, so selection state from an earlier call does not
        // carry over.
        AkPagesAdapter adapter = new AkPagesAdapter(listener, getContext());
        chapterList.setAdapter(adapter);
        adapter.book = book;
        adapter.chapters = chapters;
        adapter.notifyDataSetChanged();
        // book is dereferenced here, so it must be non-null.
        int currChar = book.getCurrChar();
        adapter.selectedIndex = currChar;
        // After the full refresh above, only the current row is rebound with a payload so it can
        // draw as selected. For chapter 12, row 12 is rebound and then scrolled to the top with
        // zero offset.
        adapter.notifyItemChanged(currChar, 0);
        layoutManager.scrollToPositionWithOffset(currChar, 0);
        firstChapterView.setText(ToolSpoken.spokenUp(book.title));
    }
}

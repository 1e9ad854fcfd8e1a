/*
 * Two-column grid of reader background patterns. Tapping an entry applies it at once if it is
 * already downloaded; otherwise it is downloaded first, with progress shown in the grid. The
 * chosen pattern path goes to ReaderSettings and is saved under AK_PAPER_PAT, and then the reader
 * is refreshed through the AkSeeReal that owns the listener. adapter and listener are not assigned
 * in this class and must be set before any item is clicked.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.reader.readsymbol.LetterDown;
import com.dravenex.kindle.tablesurface.adapter.ReadFontAdapter;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.aksglobal.schoolkind.R;

import app.kindle.reader.ReaderSettings;
import callback.FontSelectListener;
import app.base.BaseDialog;
import com.dravenex.kindle.ui.bookask.ViewActionListener;

public final class ReadFontDialog extends BaseDialog implements FontSelectListener {

    public interface FontListener {
    }

    // 用户接口监听类
    public FontListener listener;

    public ReadFontAdapter adapter;

    public RecyclerView fontList;

    public ReadFontDialog(Context context) {
        super(context, R.style.AkDialog);
    }

    @Override
    public final void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().windowAnimations = R.style.AkDialogPlay;
            window.setBackgroundDrawableResource(R.drawable.ak_bottom_pp);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_read_fony;
    }

    @Override
    public final void bindViews(View view) {
        fontList = view.findViewById(R.id.readFontList);
        fontList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view.findViewById(R.id.readFontDismiss).setOnClickListener(new ViewActionListener(this, 3));
    }

    @Override
    public final void onItemClick(final int position, final CloudDetail detail) {
        // Tapping the entry that is already checked does nothing.
        if (detail.isChecked) {
            return;
        }

        if (!detail.isDownload) { // 未下载标识
            // Setting 10 at once gives visible progress before the first download callback
            // arrives.
            detail.percent = 10; // 初始进度10
            adapter.notifyDataSetChanged();

            LetterDown.getInstance().start(new LetterDown.Listener() {
                @Override
                public void downFinish() {
                    detail.isDownload = true; // 下载成功标识
                    ReaderSettings.getInstance().backgroundPattern = detail.desPath;
                    AkSp.getAkSp().putString("AK_PAPER_PAT", detail.desPath);
                    adapter.selectItem(position);
                    ((AkSeeReal) ((androidx.core.view.DialogOwnerCallback) listener).owner).listener.refreshReader();
                }

                @Override
                public void downBegin(int cur) {
                    // Progress values of 10 or below are ignored, so the bar never drops under its
                    // starting value. For example, cur 5 keeps 10 and cur 40 shows 40.
                    if (cur > 10) {
                        detail.percent = cur;
                    }
                    adapter.notifyDataSetChanged();
                }

                // A stopped download leaves the entry marked as not downloaded at its last
                // progress, so a later tap starts the download again.
                @Override
                public void downStop(String path) {
                }
            }, detail);
        } else {
            // For an entry already downloaded, it is selected, applied and saved at once, and the
            // reader is refreshed last so it draws the new pattern.
            adapter.selectItem(position);
            ReaderSettings.getInstance().backgroundPattern = detail.desPath;
            AkSp.getAkSp().putString("AK_PAPER_PAT", detail.desPath);
            ((AkSeeReal) ((androidx.core.view.DialogOwnerCallback) listener).owner).listener.refreshReader();
        }
    }
}

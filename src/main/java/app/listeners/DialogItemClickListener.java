/*
 * Each mode casts owner and item to the types it expects, so a listener built with mismatched
 * objects fails with a ClassCastException on click. The bookmark branch works through the reader
 * activity and its presenter. The mark is removed first, and then the mark list is rebuilt from
 * the presenter's book, so the refresh runs after removeMark.
 */
package app.listeners;

import android.view.View;

import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.tablesurface.adapter.AkMarksAdapter;
import com.dravenex.kindle.tablesurface.adapter.LauncherBaseAdapter;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

import app.dialog.ConfirmDialog;
import contract.BookProvider;

/**
 * Mode 0 deletes a bookmark, mode 1 forwards a book click, and any other mode cancels a
 * ConfirmDialog.
 */
public final class DialogItemClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object item;

    public DialogItemClickListener(Object owner, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AkMarksAdapter marks = (AkMarksAdapter) owner;
                AkSeeMk mark = (AkSeeMk) item;
                AkMarksAdapter.MarkListener markListener = marks.listener;
                // Without a listener there is no reader to update, so the click does nothing.
                if (markListener != null) {
                    AkBookActivity act = (AkBookActivity) markListener;
                    ((BookProvider) act.presenter).removeMark(mark);
                    act.refreshMarks(((BookProvider) act.presenter).getBook());
                }
                break;
            }
            case 1: {
                LauncherBaseAdapter ad = (LauncherBaseAdapter) owner;
                UrbanBook book = (UrbanBook) item;
                // The adapter's listener is not null-checked here, unlike the bookmark and confirm
                // branches.
                ad.listener.onBookClick(book);
                break;
            }
            default: {
                ConfirmDialog dialog = (ConfirmDialog) owner;
                ConfirmDialog.ConfirmListener confirmListener = (ConfirmDialog.ConfirmListener) item;
                // A null ConfirmListener is tolerated, and the dialog still dismisses.
                if (confirmListener != null) {
                    dialog.getClass();
                    confirmListener.onCancel();
                }
                // Dismiss runs after onCancel, so the callback executes while the dialog is still
                // showing.
                dialog.dismiss();
                break;
            }
        }
    }
}

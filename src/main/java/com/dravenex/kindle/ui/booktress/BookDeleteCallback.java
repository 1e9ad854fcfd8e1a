/*
 * Handles the delete confirmation from TressActivity: each checked, non-null book goes to
 * AkBookMa.akBookDel, then the adapter gets the list from AkBookMa.akBookSaved and the delete
 * label is recounted. It then starts a background TressReloadTask, posts AkSelfUp so AirsFragment
 * reloads its shelf, and clears the select-all toggle, while cancelling changes nothing.
 */
package com.dravenex.kindle.ui.booktress;

import org.greenrobot.eventbus.EventBus;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.tablesurface.adapter.TressAdapter;
import com.aksglobal.schoolkind.R;

import tasks.TressReloadTask;

import app.dialog.ConfirmDialog;

public final class BookDeleteCallback implements ConfirmDialog.ConfirmListener {

    @Override
    public final void onConfirm() {
        TressActivity target = this.activity;
        TressAdapter adapter = target.adapter;
        // Null entries are skipped, as in the select-all loop.
        for (int i = 0; i < adapter.books.size(); i++) {
            AksBaseBook book = adapter.books.get(i);
            if (book != null && book.checked) {
                AkBookMa.akBookDel(book);
            }
        }
        target.adapter.notifyDataSetChanged();
        adapter.books = AkBookMa.akBookSaved();
        adapter.notifyDataSetChanged();
        target.updateDeleteText(target.adapter.getCheckedCount());
        Threader.runInBackground(new TressReloadTask(target, 2));
        EventBus.getDefault().post(new AkSelfUp());
        // Without this reset the next tressTotal tap would flip true to false and uncheck the
        // books instead of checking all of them.
        target.allChecked = false;
        target.tressTotal.setSelected(false);
        target.tressTotal.setText(R.string.check_total);
    }

    @Override
    public final void onCancel() {
    }

    public BookDeleteCallback(TressActivity tressActivity) {
        this.activity = tressActivity;
    }

    public final TressActivity activity;
}

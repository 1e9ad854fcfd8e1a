package com.dravenex.kindle.ui.booknotes;

import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.BookDbTool;
import com.dravenex.kindle.mylabor.bus.AkBookUp;
import com.aksglobal.schoolkind.R;

import app.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The deletion runs in onConfirm while onCancel does nothing, so cancelling keeps the history.
 */
public final class ClearAllDialogListener implements ConfirmDialog.ConfirmListener {
    @Override
    public final void onConfirm() {
        // Deletes every stored book, then notifies the user and posts AkBookUp so subscribers can
        // reload.
        BookDbTool.deleteAllDbBooks();
        AkSnak.snak(R.string.has_emptyed);
        EventBus.getDefault().post(new AkBookUp());
    }
    @Override
    public final void onCancel() {
    }
}

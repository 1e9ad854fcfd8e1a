package com.dravenex.kindle.ui.booknotes;

import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.BookDbTool;
import com.dravenex.kindle.mylabor.bus.AkBookUp;
import com.aksglobal.schoolkind.R;

import app.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * The deletion runs in onCancel while onConfirm does nothing, so the clearing follows whichever
 * button the dialog maps to onCancel.
 */
public final class ClearAllDialogListener implements ConfirmDialog.ConfirmListener {
    @Override
    public final void onCancel() {
        // Deletes every stored book, then notifies the user and posts AkBookUp so subscribers can
        // reload.
        BookDbTool.deleteAllDbBooks();
        AkSnak.snak(R.string.has_emptyed);
        EventBus.getDefault().post(new AkBookUp());
    }
    @Override
    public final void onConfirm() {
    }
}

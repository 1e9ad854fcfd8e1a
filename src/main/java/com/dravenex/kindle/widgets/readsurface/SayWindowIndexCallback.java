/*
 * Confirm-dialog listener that asks the window's presenter to save the range for the index fixed
 * at construction when the user confirms; cancelling does nothing.
 */
package com.dravenex.kindle.widgets.readsurface;

import app.dialog.ConfirmDialog;

public final class SayWindowIndexCallback implements ConfirmDialog.ConfirmListener {

    public final SayWindow window;
    /**
     * Captured at construction and passed unchanged to saveRange.
     */
    public final int index;

    public SayWindowIndexCallback(SayWindow window, int index) {
        this.window = window;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        window.presenter.saveRange(index);
    }

    @Override
    public void onCancel() {

    }
}

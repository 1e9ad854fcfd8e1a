package com.dravenex.kindle.widgets.readsurface;

import app.dialog.SaveDialog;
import app.dialog.SayRootDialog;

public final class SayWindowActionCallback implements SaveDialog.SaveListener {

    public final SayWindow window;

    public SayWindowActionCallback(SayWindow window) {
        this.window = window;
    }

    /**
     * Both choices close through initListener, which must be a SayRootDialog or the cast throws.
     */
    @Override
    public void onCancel() {
        ((SayRootDialog) window.initListener).closeWindow();
    }

    @Override
    public void onConfirm() {
        // The window closes only after addToShelf returns, so an exception from addToShelf leaves it open.
        window.presenter.addToShelf(new android.support.v4.media.EmptyRunnable());
        ((SayRootDialog) window.initListener).closeWindow();
    }
}

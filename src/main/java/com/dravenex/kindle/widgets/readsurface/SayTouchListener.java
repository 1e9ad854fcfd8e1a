package com.dravenex.kindle.widgets.readsurface;

import com.dravenex.kindle.reader.readoutside.AkReadView;

/**
 * Touch listener of the listening window's page reader. The window has no reading menu to open
 * and keeps no state about page flips, so every event is ignored.
 */
public final class SayTouchListener implements AkReadView.TouchListener {

    /**
     * All four callbacks are intentionally empty, because the window tracks no page-flip or menu
     * state.
     */
    @Override
    public final void onPageFlipStart() {
    }

    @Override
    public final void onPageFlipEnd() {
    }

    @Override
    public final void onTouchReleased() {
    }

    @Override
    public final void toggleReadMenu() {
    }
}

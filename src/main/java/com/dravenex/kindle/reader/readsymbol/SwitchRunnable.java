/*
 * Each value of kind picks both the cast for the target and the static call made. Kind 0 calls
 * LetterService.triggerOpenCloud, and 1 calls UrbonCateSmFragment.selectDefaultTab. Any other
 * value calls QuickScrol.fadeBubble.
 */
package com.dravenex.kindle.reader.readsymbol;

import com.dravenex.kindle.ui.lord.UrbonCateSmFragment;
import com.dravenex.kindle.widgets.readsurface.QuickScrol;

/**
 * Runnable that dispatches a deferred call on its target, selected by kind.
 */
public final class SwitchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                LetterService.triggerOpenCloud((LetterService) target);
                break;
            case 1:
                UrbonCateSmFragment.selectDefaultTab((UrbonCateSmFragment) target);
                break;
            // Every kind besides 0 and 1 lands here, so a target of the wrong type throws
            // ClassCastException only when run.
            default:
                QuickScrol.fadeBubble((QuickScrol) target);
                break;
        }
    }
}

/*
 * Receives touch callbacks from AkReadView. Only toggleReadMenu acts: it hides the menus when
 * akReadConfig is visible and shows them otherwise. The page flip and release callbacks are empty.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.view.View;

import com.dravenex.kindle.reader.readoutside.AkReadView;

public final class ReadViewListener implements AkReadView.TouchListener {
    public final AkBookActivity activity;

    public ReadViewListener(AkBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFlipStart() {
    }

    @Override
    public void onPageFlipEnd() {
    }

    @Override
    public void onTouchReleased() {
    }

    @Override
    public void toggleReadMenu() {
        // Only VISIBLE counts as open; INVISIBLE and GONE both lead to showMenu.
        if (activity.akReadConfig.getVisibility() == View.VISIBLE) {
            activity.hideMenus();
        } else {
            activity.showMenu();
        }
    }
}

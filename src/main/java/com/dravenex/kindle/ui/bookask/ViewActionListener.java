/*
 * One click listener class serves several screens. The int type set at construction picks which
 * action runs, and target is cast to the object that action needs. Types 0 to 6 each have their
 * own case, and every other value falls to the default branch. A target of the wrong class for its
 * type throws ClassCastException only when the click happens, so callers must pair each type with
 * the matching object.
 */
package com.dravenex.kindle.ui.bookask;

import android.view.View;

import app.dialog.ReadFontDialog;
import app.dialog.SetDialog;
import app.kindle.reader.ReaderSettings;

import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.MaskRestoreAnimationListener;
import com.dravenex.kindle.ui.lord.UrbonCateFragment;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.dravenex.kindle.widgets.selfviews.SayContent;

import contract.SearchContract;

public final class ViewActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                XunActivity xunActivity = (XunActivity) target;
                xunActivity.xunCircles.showIn();
                // Setting page back to 1 before the request restarts paging, so the saved keyword
                // is reloaded from its first page rather than the next one.
                xunActivity.page = 1;
                ((SearchContract) xunActivity.presenter).loadBooks(xunActivity.keyword, 1);
                return;
            case 1:
                MaskRestoreAnimationListener maskListener = (MaskRestoreAnimationListener) target;
                // The click only hands off to the book activity's mask handler.
                maskListener.activity.onMaskClicked();
                return;
            case 2:
                SetDialog setDialog = (SetDialog) target;
                setDialog.dismiss();
                return;
            case 3:
                ReadFontDialog readFontDialog = (ReadFontDialog) target;
                readFontDialog.dismiss();
                return;
            case 4:
                UrbonCateFragment.reload((UrbonCateFragment) target);
                return;
            // Opening the menu clears the settings
            // dot and records that it was seen.
            case 5:
                AkSeeMenu akSeeMenu = (AkSeeMenu) target;
                akSeeMenu.settingDot.setVisibility(View.GONE);
                AkConf.setSetValue(true);
                // The same click toggles the panels: if seeReal is already showing, it is hidden
                // and menuPanel comes back; otherwise the settings view opens below.
                if (akSeeMenu.seeReal.getVisibility() == View.VISIBLE) {
                    akSeeMenu.seeReal.setVisibility(View.GONE);
                    akSeeMenu.menuPanel.setVisibility(View.VISIBLE);
                    return;
                }
                akSeeMenu.seeReal.setVisibility(View.VISIBLE);
                akSeeMenu.menuPanel.setVisibility(View.GONE);
                akSeeMenu.sidePanel.setVisibility(View.GONE);
                akSeeMenu.settingBar.setVisibility(View.VISIBLE);
                AkSeeReal akSeeReal = akSeeMenu.seeReal;
                ReaderSettings readerSettings = akSeeReal.settings;
                // The stored theme is reapplied rather than changed. It is selected in the
                // adapter, saved under AK_PAPER_IDBM and the background is reloaded, so the opened
                // panel matches the reader.
                int paperId = readerSettings.currentTheme;
                akSeeReal.adapter.selectTheme(paperId);
                readerSettings.currentTheme = paperId;
                AkSp.getAkSp().putInt("AK_PAPER_IDBM", paperId);
                readerSettings.loadBackground();
                return;
            case 6:
                AkSeeReal settingsPanel = (AkSeeReal) target;
                // Sets spacing to 3 everywhere it is held: the 3.0 scale goes into settings and
                // preferences, the config and the selected control get 3, and the reader then
                // refreshes to apply it.
                settingsPanel.settings.paperScale = 3.0f;
                AkSp.getAkSp().putFloat("AK_PAPER_PL", 3.0f);
                AkConf.setFontAk(3);
                settingsPanel.selectSpacing(3);
                settingsPanel.listener.refreshReader();
                return;
            default:
                // Any other type treats target as SayContent. If there is no root listener, or the
                // SayWindow has no book, the click does nothing; otherwise InfoActivity opens for
                // that book's novelId.
                SayContent.SayRootListener listener = ((SayContent) target).rootListener;
                if (listener != null) {
                    SayWindow sayWindow = (SayWindow) listener;
                    if (sayWindow.book != null) {
                        InfoActivity.launch(sayWindow.getContext(), sayWindow.book.novelId, true);
                    }
                }
                return;
        }
    }
}

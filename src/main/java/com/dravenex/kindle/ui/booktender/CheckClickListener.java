/*
 * Handles clicks for views in the book-list, reader and dialog screens through one OnClickListener
 * keyed by kind. Each branch casts the stored target to the type that kind expects, so a
 * mismatched pair fails with ClassCastException. Kind 0 is the retry action that CheckFragment
 * installs on its status view. Kinds outside 0 to 5 go to the SayContent branch, which collects
 * the current SayWindow book.
 */
package com.dravenex.kindle.ui.booktender;

import android.app.Dialog;
import android.view.View;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.ui.base.AkActivityImpl;
import com.dravenex.kindle.widgets.readsurface.AkDrawer;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.dravenex.kindle.widgets.selfviews.SayContent;
import com.aksglobal.schoolkind.R;

import contract.BookProvider;
import contract.CheckActions;

import app.dialog.RateDialog;
import app.dialog.SayXgInitDialog;
import app.tts.BookLauncher;

import org.greenrobot.eventbus.EventBus;

public final class CheckClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CheckClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // One listener class shared by several views; kind selects the handler.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Retry: showIn switches the status view to loading, then the fragment's current
                // pageIndex is requested again without refresh.
                CheckFragment fragment = (CheckFragment) target;
                fragment.akCircles.showIn();
                ((CheckActions) fragment.presenter).loadCheck(fragment.checkMd, fragment.pageIndex, false);
                break;
            }
            case 1: {
                Dialog dialog = (RateDialog) target;
                dialog.dismiss();
                break;
            }
            case 2: {
                SayXgInitDialog initDialog = (SayXgInitDialog) target;
                initDialog.startInit();
                break;
            }
            case 3: {
                AkDrawer drawer = (AkDrawer) target;
                // close runs only while isOpen is set, so clicks on a closed drawer do nothing.
                if (drawer.isOpen) {
                    drawer.close();
                }
                break;
            }
            case 4: {
                AkActivityImpl activity = ((AkSeeMenu) target).activity;
                // The activity's presenter must implement BookProvider; a null book skips the open
                // call.
                AksBaseBook book = ((BookProvider) activity.presenter).getBook();
                if (book != null) {
                    BookLauncher.getInstance().open(book, activity);
                }
                break;
            }
            case 5: {
                AkSeeReal real = (AkSeeReal) target;
                // Largest preset here: scale 2.0 is set in the live settings and persisted under
                // AK_PAPER_PL, and font and spacing both go to index 2.
                real.settings.paperScale = 2.0F;
                AkSp.getAkSp().putFloat("AK_PAPER_PL", 2.0F);
                AkConf.setFontAk(2);
                real.selectSpacing(2);
                real.listener.refreshReader();
                break;
            }
            default: {
                SayContent content = (SayContent) target;
                // The label changes before any check, so it updates even when no listener or book
                // is present.
                content.downloadView.setText(R.string.off_block);
                SayContent.SayRootListener callback = content.rootListener;
                if (callback != null) {
                    // The root listener must be a SayWindow; its presenter supplies the book.
                    AksBaseBook book = ((SayWindow) callback).presenter.book;
                    if (book != null) {
                        // The snackbar appears only when isSelf returns false for the book's id in
                        // string form; the event and akBookColl run either way.
                        if (!AkBookMa.isSelf(String.valueOf(book.novelId))) {
                            AkSnak.snak(R.string.already_in_block);
                        }
                        EventBus.getDefault().post(new AkSelfUp());
                        AkBookMa.akBookColl(book);
                    }
                }
                break;
            }
        }
    }
}

/*
 * One View.OnClickListener serves five owner types, and the kind given at construction decides how
 * target is cast and what a click does. Kind 0 retries AnotherActivity's load, 1 opens the book
 * from a detail dialog's host and then dismisses the dialog, and 2 notifies a read-dialog
 * listener. Kind 3 calls loadHalfAd on the book activity, and any other kind moves a reader back
 * one chapter. Pairing a kind with the wrong owner type throws ClassCastException on the first
 * click, not at construction.
 */
package com.dravenex.kindle.ui.bookhim;

import android.view.View;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.ui.base.AkActivityImpl;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.reader.readoutside.PageLoader;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.selfviews.AkSeeHalf;
import com.dravenex.kindle.widgets.selfviews.SayContent;

import contract.BookProvider;
import contract.UrbanActions;

import app.dialog.AnotherReadDialog;
import app.dialog.BookDetailDialog;
import bookcallback.BookDetailHost;

// Shared click listener; kind selects which owner type target holds and what the click does.
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                AnotherActivity another = (AnotherActivity) this.target;
                // The loading state is shown before the request, so the later result or error
                // replaces it.
                another.akCircles.showIn();
                ((UrbanActions) another.presenter).loadUrbanBooks(another.listType, another.listSex);
                break;
            }
            case 1: {
                BookDetailDialog detail = (BookDetailDialog) this.target;
                BookDetailDialog.DetailListener detailListener = detail.listener;
                // With no listener attached, the click does nothing and the dialog stays open.
                if (detailListener != null) {
                    BookDetailHost host = (BookDetailHost) detailListener;
                    AkActivityImpl activity = host.activity;
                    AksBaseBook book = ((BookProvider) activity.presenter).getBook();
                    if (book != null) {
                        // When the presenter has no book, nothing opens, but the dialog is still
                        // dismissed.
                        InfoActivity.launch(activity, book.novelId, true);
                    }
                    detail.dismiss();
                }
                break;
            }
            case 2: {
                AnotherReadDialog.AnotherReadListener listener =
                        (AnotherReadDialog.AnotherReadListener) this.target;
                listener.onAnotherRead();
                break;
            }
            case 3: {
                AkSeeHalf seeHalf = (AkSeeHalf) this.target;
                AkSeeHalf.HalfListener halfListener = seeHalf.listener;
                // A listener that is set must be an AkBookActivity; a null one makes the click a
                // no-op.
                if (halfListener != null) {
                    ((AkBookActivity) halfListener).loadHalfAd();
                }
                break;
            }
            default: {
                SayContent content = (SayContent) this.target;
                SayWindow window = (SayWindow) content.rootListener;
                PageLoader reader = window.reader;
                // Going back needs both a page loader and a loaded book; otherwise the click is
                // ignored.
                if (reader != null && window.presenter.book != null) {
                    reader.prevChapter();
                }
                break;
            }
        }
    }
}

/*
 * Dispatches clicks for several unrelated reader and dialog views through one OnClickListener. The
 * constructor stores a target object and an integer kind, and onClick casts the target to the type
 * that kind expects and runs that action. Kinds 0 to 5 each have their own branch, and every other
 * value falls to the speech-speed dialog branch. Target and kind must therefore be paired
 * correctly, or the cast throws ClassCastException.
 */
package com.dravenex.kindle.ui.booksort;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.readsurface.SayWindowAnimListener;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.dravenex.kindle.widgets.selfviews.SayContent;
import com.aksglobal.schoolkind.R;

import app.dialog.ChapterListDialog;
import app.dialog.SaySpeedDialog;
import app.dialog.SayTimerDialog;

public final class SortClickListener implements View.OnClickListener {
    /**
     * Receiver of the action; its runtime type must match the type the branch for kind casts it
     * to.
     */
    public final Object target;
    public final int kind;

    public SortClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // One listener class shared by several views; kind selects the handler.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TaxonFragment.reload((TaxonFragment) target);
                break;
            case 1: {
                Dialog dialog = (ChapterListDialog) target;
                dialog.dismiss();
                break;
            }
            case 2: {
                Dialog dialog = (SayTimerDialog) target;
                dialog.dismiss();
                break;
            }
            case 3: {
                // Switches the speech window to its content view: content and save button shown,
                // the to-say button hidden, the finish icon swapped and the header made
                // transparent, then readView animates out.
                SayWindow window = (SayWindow) target;
                window.sayContent.setVisibility(View.VISIBLE);
                window.toSayButton.setVisibility(View.GONE);
                window.saveBooksButton.setVisibility(View.VISIBLE);
                window.finishButton.setImageResource(R.mipmap.ic_aksay_see);
                window.headView.setBackgroundColor(window.getResources().getColor(R.color.transparent));
                Context context = window.getContext();
                View panel = window.readView;
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_out);
                // The listener gets the window so it can act once the dialog_out animation ends.
                animation.setAnimationListener(new SayWindowAnimListener(window));
                // readView may be null; the view changes above still apply, and only the animation
                // is skipped.
                if (panel != null) {
                    panel.startAnimation(animation);
                }
                break;
            }
            case 4:
                ((AkSeeMenu) target).activity.prevChapter();
                break;
            case 5: {
                AkSeeReal real = (AkSeeReal) target;
                // Smallest paper scale preset in this listener, 0.6. It is set in the live
                // settings and persisted under AK_PAPER_PL, and font and spacing both go to index
                // 0 before the reader is redrawn.
                real.settings.paperScale = 0.6F;
                AkSp.getAkSp().putFloat("AK_PAPER_PL", 0.6F);
                AkConf.setFontAk(0);
                real.selectSpacing(0);
                real.listener.refreshReader();
                break;
            }
            // Any kind outside 0 to 5, negatives included, lands here.
            default: {
                SayContent content = (SayContent) target;
                Context context = content.getContext();
                SaySpeedDialog optionDialog = new SaySpeedDialog(context);
                optionDialog.callback = new androidx.core.view.DialogOwnerCallback(content);
                // Storing the dialog in cloudPresenter gives the content view a reference to the
                // dialog it opened.
                content.cloudPresenter = optionDialog;
                optionDialog.show();
                break;
            }
        }
    }
}

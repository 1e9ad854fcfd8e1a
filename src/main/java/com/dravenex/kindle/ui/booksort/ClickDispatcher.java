/*
 * One listener class serves several unrelated targets: the int kind, fixed at construction, picks
 * the type that target is cast to and what a click does. Kind 0 retries TaxonActivity's status
 * view, 1 dismisses a BookDetailDialog, 2 confirms chapter caching on a SayWindow, 3 asks an
 * AkSeeMenu's activity for the next chapter, and 4 applies page style 3 on an AkSeeReal. Any other
 * kind builds and shows a timer list dialog for a SayContent.
 */
package com.dravenex.kindle.ui.booksort;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import app.dialog.BookDetailDialog;
import app.dialog.SayTimerDialog;

import model.SayTimeItem;

import com.dravenex.kindle.mylabor.AkSp;
import com.dravenex.kindle.tablesurface.adapter.SayTimeAdapter;
import com.dravenex.kindle.widgets.readsurface.SayWindow;
import com.dravenex.kindle.widgets.selfviews.AkSeeMenu;
import com.dravenex.kindle.widgets.selfviews.AkSeeReal;
import com.dravenex.kindle.widgets.selfviews.SayContent;
import com.aksglobal.schoolkind.R;

import java.util.ArrayList;

import app.reader.ui.SayContentListener;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * This must be of the type the kind expects; a mismatch is not caught when the listener is
     * built and only fails with ClassCastException on the first click.
     */
    public final KeyEvent.Callback target;
    public ClickDispatcher(KeyEvent.Callback activity,int kind) {
        this.kind = kind;
        this.target = activity;
    }
    @Override
    public final void onClick(View view) {
        // kind decides which type the target is cast to
        switch (kind){
            // Kind 4 selects page 3, then stores 3 as typeSkin both on the view's settings and
            // through AkSp under AK_PAPER_TYSK, so the choice outlasts the view, and only then
            // asks the listener to apply the page mode.
            case 4:
                AkSeeReal real = (AkSeeReal) target;
                real.selectPage(3);
                real.settings.typeSkin = 3;
                AkSp.getAkSp().putInt("AK_PAPER_TYSK", 3);
                real.listener.applyPageMode();
                break;
            case 3:
                ((AkSeeMenu)target).activity.nextChapter();
                break;
            case  2:
                SayWindow                 window = (SayWindow)              target;
                window.confirmCacheChapters();
                break;
            case 1:
                Dialog                    detailDialog = (BookDetailDialog) target;
                detailDialog.dismiss();
                break;
            // Kind 0 is what TaxonActivity sets on its status view, so a click there calls showIn
            // on that view.
            case 0:
                ((TaxonActivity) target).akCircles.showIn();
                break;
            // Every kind outside 0 to 4 lands here, so the target must then be a SayContent.
            default:
                SayContent content = (SayContent) target;
                ArrayList<SayTimeItem> list = new ArrayList<>();
                String[] times = content.getResources().getStringArray(R.array.ak_say_tim);
                // One item per entry of the ak_say_tim array, and only the item whose index equals
                // sayTimeIndex is marked; for example, three entries and index 1 give false, true,
                // false, and an index outside the array marks none.
                for (int i = 0; i < times.length; i++) {
                    list.add(new SayTimeItem(times[i], content.sayTimeIndex == i));
                }
                Context context = content.getContext();
                SayTimerDialog timeDialog = new SayTimerDialog(context);
                // The dialog reports a choice through a SayContentListener wrapping the same
                // content, and the content keeps the dialog in sayListener.
                timeDialog.callback = new SayContentListener(content);
                SayTimeAdapter adapter = new SayTimeAdapter(timeDialog);
                adapter.items = list;
                timeDialog.timeList.setAdapter(adapter);
                timeDialog.titleText.setText(R.string.time_to_paly);
                content.sayListener = timeDialog;
                timeDialog.show();
                break;
        }
    }

}

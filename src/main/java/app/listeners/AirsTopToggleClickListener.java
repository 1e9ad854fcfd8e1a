/*
 * Writes the inverse of the captured topped flag through akBookInRoof, asks the fragment's
 * presenter, cast to HomeActions, to reload, and then dismisses the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.ui.lord.AirsFragment;

import contract.HomeActions;

public final class AirsTopToggleClickListener implements View.OnClickListener {
    public final AirsAdapter adapter;
    public final AksBaseBook book;
    public final boolean topped;
    public final PopupWindow popup;

    public AirsTopToggleClickListener(AirsAdapter adapter, AksBaseBook book, boolean topped, PopupWindow popup) {
        this.adapter = adapter;
        this.book = book;
        this.topped = topped;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // topped was read when the popup opened and is not read again, so the value written is the
        // inverse of that earlier state.
        AkBookMa.akBookInRoof(book, !this.topped);
        ((HomeActions) ((AirsFragment) adapter.callback).presenter).reload();
        popup.dismiss();
    }
}

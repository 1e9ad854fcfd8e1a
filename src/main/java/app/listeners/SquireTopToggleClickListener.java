/*
 * Handles the pin menu item. It stores the opposite of the pin state captured when the menu was
 * built, asks the shelf fragment's presenter to reload, and closes the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.tablesurface.adapter.AirsSquireAdapter;
import com.dravenex.kindle.ui.lord.AirsFragment;

import contract.HomeActions;

public final class SquireTopToggleClickListener implements View.OnClickListener {

    public final AirsSquireAdapter adapter;
    public final AksBaseBook book;
    public final boolean topped;
    public final PopupWindow popup;

    public SquireTopToggleClickListener(AirsSquireAdapter airsSquireAdapter, AksBaseBook aksBaseBook, boolean topped, PopupWindow popupWindow) {
        this.adapter = airsSquireAdapter;
        this.book = aksBaseBook;
        this.topped = topped;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        adapter.getClass();
        // The stored value comes from when the popup opened: a book shown as pinned (true) is
        // written back as false, and an unpinned one as true.
        boolean newState = !this.topped;
        AkBookMa.akBookInRoof(book, newState);
        AirsFragment fragment = (AirsFragment) adapter.listener;
        ((HomeActions) fragment.presenter).reload();
        this.popup.dismiss();
    }
}

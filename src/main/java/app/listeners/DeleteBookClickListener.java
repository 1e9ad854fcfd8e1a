/*
 * Handles the delete menu item. It passes the book to the shelf fragment's confirmDeleteBook and
 * then closes the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.AirsSquireAdapter;
import com.dravenex.kindle.ui.lord.AirsFragment;

public final class DeleteBookClickListener implements View.OnClickListener {

    public final AirsSquireAdapter adapter;
    public final AksBaseBook book;
    public final PopupWindow popup;

    public DeleteBookClickListener(AirsSquireAdapter airsSquireAdapter, AksBaseBook aksBaseBook, PopupWindow popupWindow) {
        this.adapter = airsSquireAdapter;
        this.book = aksBaseBook;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's listener is assumed to be the AirsFragment.
        AirsFragment fragment = (AirsFragment) this.adapter.listener;
        fragment.confirmDeleteBook(book);
        // Dismissal follows the fragment call, so the popup stays open if that call throws.
        this.popup.dismiss();
    }
}

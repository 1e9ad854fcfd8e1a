/*
 * Passes the book to the fragment's confirmDeleteBook and closes the popup; nothing is deleted
 * here. The fragment is the adapter's callback, cast to AirsFragment.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.ui.lord.AirsFragment;

public final class DeleteClickListener implements View.OnClickListener {
    public final AirsAdapter adapter;
    public final AksBaseBook book;
    public final PopupWindow popup;

    public DeleteClickListener(AirsAdapter adapter, AksBaseBook book, PopupWindow popup) {
        this.adapter = adapter;
        this.book = book;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        ((AirsFragment) adapter.callback).confirmDeleteBook(book);
        popup.dismiss();
    }
}

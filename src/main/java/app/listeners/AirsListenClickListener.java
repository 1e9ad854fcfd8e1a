/*
 * Handles the listen action of a book popup: marks the book readed, opens it through the
 * BookLauncher singleton with the hosting fragment's activity, then dismisses the popup. Unlike
 * AirsClickListener it leaves isBookLauch unchanged.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.ui.lord.AirsFragment;

import app.tts.BookLauncher;

public final class AirsListenClickListener implements View.OnClickListener {
    public final AirsAdapter adapter;
    public final AksBaseBook book;
    public final PopupWindow popup;

    public AirsListenClickListener(AirsAdapter adapter, AksBaseBook book, int position, PopupWindow popup) {
        this.adapter = adapter;
        this.book = book;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = (AirsFragment) adapter.callback;
        book.readed = true;
        BookLauncher.getInstance().open(book, fragment.getActivity());
        // Dismissed after the open call, so the popup stays up until that call returns.
        popup.dismiss();
    }
}

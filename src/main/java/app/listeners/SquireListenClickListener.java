package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.AirsSquireAdapter;
import com.dravenex.kindle.ui.lord.AirsFragment;

import app.tts.BookLauncher;

/**
 * Marks the book read and opens the listening window on it over the fragment's activity, then
 * closes the popup.
 */
public final class SquireListenClickListener implements View.OnClickListener {

    public final AirsSquireAdapter adapter;
    public final AksBaseBook book;
    public final PopupWindow popup;

    /**
     * The position argument is accepted but not stored.
     */
    public SquireListenClickListener(AirsSquireAdapter airsSquireAdapter, AksBaseBook aksBaseBook, int position, PopupWindow popupWindow) {
        this.adapter = airsSquireAdapter;
        this.book = aksBaseBook;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // adapter.listener must be an AirsFragment, or the cast throws.
        AirsFragment fragment = (AirsFragment) adapter.listener;
        // Throws NullPointerException on a null listener, before the book is changed.
        fragment.getClass();
        // The read flag is set before the window opens, so it stays set even if opening fails.
        book.readed = true;
        // getActivity() is null once the fragment is detached.
        BookLauncher.getInstance().open(book, fragment.getActivity());
        this.popup.dismiss();
    }
}

/*
 * Handles a tap on a book item: sets the book's readed and isBookLauch flags, then starts the
 * reader with that book. It uses the context of the adapter's callback, which must be an
 * AirsFragment.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.tablesurface.holder.AirsHolder;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.AirsFragment;

public final class AirsClickListener implements View.OnClickListener {
    public final AirsAdapter adapter;
    public final AksBaseBook book;
    public final AirsHolder holder;

    public AirsClickListener(int position, AksBaseBook book, AirsAdapter adapter, AirsHolder holder) {
        this.adapter = adapter;
        this.book = book;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = (AirsFragment) adapter.callback;
        // Both flags are set on the book before the same object is handed to startReader.
        book.readed = true;
        book.isBookLauch = true;
        AkBookActivity.startReader(fragment.getContext(), book);
    }
}

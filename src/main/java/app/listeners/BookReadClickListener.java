/*
 * Opens a shelf book. It marks the book as read and launched, then starts the reader from the
 * context of the fragment listening on the adapter.
 */
package app.listeners;

import android.view.View;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.AirsSquireAdapter;
import com.dravenex.kindle.tablesurface.holder.AirsHolder;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.AirsFragment;

public final class BookReadClickListener implements View.OnClickListener {

    public final AirsSquireAdapter adapter;
    public final AksBaseBook book;
    public final AirsHolder holder;

    public BookReadClickListener(int position, AksBaseBook aksBaseBook, AirsSquireAdapter airsSquireAdapter, AirsHolder airsHolder) {
        this.adapter = airsSquireAdapter;
        this.book = aksBaseBook;
        this.holder = airsHolder;
    }

    @Override
    public final void onClick(View v) {
        adapter.getClass();
        // The adapter's listener is assumed to be the AirsFragment, and its context is used to
        // start the reader.
        AirsFragment fragment = (AirsFragment) adapter.listener;
        fragment.getClass();
        // The flags are written on the book instance itself, which is the same object passed to
        // startReader.
        book.readed = true;
        book.isBookLauch = true;
        AkBookActivity.startReader(fragment.getContext(), book);
    }
}

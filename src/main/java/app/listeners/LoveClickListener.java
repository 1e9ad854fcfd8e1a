package app.listeners;

import android.view.View;

import com.dravenex.kindle.mvp.beans.BookSame;
import com.dravenex.kindle.tablesurface.adapter.LoveAdapter;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;

/**
 * Opens the info screen of a book from the "same author" grid of the detail page.
 */
public final class LoveClickListener implements View.OnClickListener {
    public final LoveAdapter adapter;
    public final BookSame book;
    public final int position;

    /**
     * position is the grid index at bind time. Positions 0 to 2 launch with true, and 3 and beyond
     * launch with false.
     */
    public LoveClickListener(LoveAdapter adapter, BookSame book, int position) {
        this.adapter = adapter;
        this.book = book;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // adapter.listener must be the InfoActivity that hosts the grid, or the cast throws.
        InfoActivity act = (InfoActivity) adapter.listener;
        // Like the "also read" row, only the first three positions open as a root book.
        InfoActivity.launch(act, book.novelId, position <= 2);
    }
}

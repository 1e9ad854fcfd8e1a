/*
 * Forwards a row click to the CheckAdapter's listener, with the book and position captured when
 * this listener was created.
 */
package app.listeners;

import android.view.View;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.CheckAdapter;


public final class CheckClickListener implements View.OnClickListener {

    public final CheckAdapter adapter;
    public final AksBaseBook book;
    public final int position;

    public CheckClickListener(CheckAdapter checkAdapter, AksBaseBook aksBaseBook, int position) {
        this.adapter = checkAdapter;
        this.book = aksBaseBook;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is not null-checked, so the adapter must have one set before clicks arrive.
        adapter.listener.onItemClick(book, position);
    }
}

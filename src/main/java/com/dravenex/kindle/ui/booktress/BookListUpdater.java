/*
 * Applies a book list captured at construction to TressActivity when run: an empty list switches
 * akCircles to its empty state and leaves the adapter's current books in place, while a non-empty
 * list shows the content and replaces the adapter's books.
 */
package com.dravenex.kindle.ui.booktress;

import com.dravenex.kindle.tablesurface.adapter.TressAdapter;

import java.util.List;

public final class BookListUpdater implements Runnable {

    @Override
    public final void run() {
        TressActivity target = this.activity;
        List list = this.books;
        if (list.isEmpty()) {
            target.akCircles.showEmpty();
        } else {
            target.akCircles.showCurrent();
            TressAdapter adapter = target.adapter;
            adapter.books = list;
            adapter.notifyDataSetChanged();
        }
    }

    public BookListUpdater(TressActivity tressActivity, List list) {
        this.activity = tressActivity;
        this.books = list;
    }

    public final TressActivity activity;
    public final List books;
}

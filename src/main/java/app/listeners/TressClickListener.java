/*
 * Toggles the checked flag of a book in the adapter's list, refreshes that row, and updates the
 * activity's delete text with the new checked count.
 */
package app.listeners;

import android.view.View;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.TressAdapter;
import com.dravenex.kindle.ui.booktress.TressActivity;

import java.util.List;

public final class TressClickListener implements View.OnClickListener {
    public final TressAdapter adapter;
    public final int position;
    public final AksBaseBook book;

    public TressClickListener(TressAdapter adapter, int position, AksBaseBook book) {
        this.adapter = adapter;
        this.position = position;
        this.book = book;
    }

    @Override
    public final void onClick(View v) {
        // The new state is the inverse of the captured book's flag, but it is written to the list
        // item at position.
        boolean checked = !this.book.checked;
        List<AksBaseBook> books = adapter.books;
        // With no list, the row is neither changed nor refreshed, yet the count text is still
        // updated.
        if (books != null) {
            AksBaseBook item = books.get(position);
            if (item != null) {
                item.checked = checked;
            }
            adapter.notifyItemChanged(position);
        }
        TressActivity activity = (TressActivity) adapter.callback;
        activity.updateDeleteText(activity.adapter.getCheckedCount());
    }
}

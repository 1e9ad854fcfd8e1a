package app.listeners;

import android.view.View;

import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.tablesurface.adapter.ReadFontAdapter;

/**
 * Position and detail are fixed at construction, so the listener receives them as they were when
 * the row was bound. Twin of SayClickListener for the font list.
 */
public final class ReadFontClickListener implements View.OnClickListener {
    public final ReadFontAdapter adapter;
    public final int position;
    public final CloudDetail detail;

    public ReadFontClickListener(ReadFontAdapter adapter, int position, CloudDetail detail) {
        this.adapter = adapter;
        this.position = position;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        // No null check, so the adapter's listener must be set before any row is clicked.
        adapter.listener.onItemClick(position, detail);
    }
}

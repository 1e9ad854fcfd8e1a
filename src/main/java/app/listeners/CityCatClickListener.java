/*
 * Turns a row tap in one of two adapters into a callback. The constructor used fixes mode, and
 * onClick casts adapter and data back by it. Position is captured when the row is bound, so the
 * callback gets that index even if the list changes later.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.tablesurface.adapter.CityCatAdapter;
import com.dravenex.kindle.tablesurface.adapter.SayTimeAdapter;

import java.util.List;

import app.dialog.SayTimerDialog;
import model.SayTimeItem;

/**
 * Mode 0 forwards a category book click with its position. Mode 1 checks one timer entry and
 * reports its index to the timer dialog's listener.
 */
public final class CityCatClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors (0 for category, 1 for timer); any value but 0 takes the timer
     * branch.
     */
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final int position;

    public CityCatClickListener(CityCatAdapter adapter, AksBaseBook book, int position) {
        mode = 0;
        this.adapter = adapter;
        this.data = book;
        this.position = position;
    }

    public CityCatClickListener(SayTimeAdapter adapter, int position, SayTimeItem item) {
        mode = 1;
        this.adapter = adapter;
        this.data = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                CityCatAdapter ad = (CityCatAdapter) adapter;
                ad.listener.onItemClick((AksBaseBook) data, position);
                break;
            }
            default: {
                SayTimeAdapter ad = (SayTimeAdapter) adapter;
                List<SayTimeItem> items = ad.items;
                // Single selection, as in SetSelectClickListener.
                if (items != null) {
                    for (int j = 0; j < items.size(); j++) {
                        // Every row's flag is rewritten, so only the tapped index stays checked;
                        // e.g. with three entries and position 1, rows 0 and 2 are cleared.
                        items.get(j).checked = position == j;
                    }
                    // Redraws all rows so the previously checked one is unmarked too.
                    ad.notifyDataSetChanged();
                }
                SayTimerDialog dialog = (SayTimerDialog) ad.callback;
                SayTimerDialog.SayTimeCallback timeCallback = dialog.callback;
                // With no listener set on the dialog, the tap only moves the check.
                if (timeCallback != null) {
                    timeCallback.onSelect(position);
                }
                break;
            }
        }
    }
}

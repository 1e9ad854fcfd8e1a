/*
 * Makes one settings row the only selected one, redraws the list, and then reports the index to
 * the SetDialog's listener.
 */
package app.listeners;

import android.view.View;

import com.dravenex.kindle.tablesurface.adapter.AkSetAdapter;

import java.util.List;

import app.dialog.SetDialog;
import model.SetItem;

public final class SetSelectClickListener implements View.OnClickListener {

    public final AkSetAdapter adapter;
    public final int index;

    public SetSelectClickListener(AkSetAdapter akSetAdapter, int index) {
        this.adapter = akSetAdapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        List<SetItem> items = adapter.items;
        // Every item is rewritten, so at most one stays selected: index 2 in a list of four sets
        // items 0, 1 and 3 to false. An index outside the list clears them all. A null list skips
        // this step, but the listener below is still called.
        if (items != null) {
            for (int j = 0; j < adapter.items.size(); j++) {
                adapter.items.get(j).selected = index == j;
            }
            adapter.notifyDataSetChanged();
        }
        // The adapter's listener is assumed to be the SetDialog; its own listener may be null, and
        // then the selection is only shown and not reported.
        SetDialog dialog = (SetDialog) adapter.listener;
        SetDialog.SetListener setListener = dialog.listener;
        if (setListener != null) {
            setListener.onSelect(index);
        }
    }
}

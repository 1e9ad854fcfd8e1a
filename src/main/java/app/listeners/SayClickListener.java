/*
 * Forwards a click to the adapter's callback with the position and detail captured when the
 * listener was made, so the values reported are those from binding time.
 */
package app.listeners;

import android.view.View;

import com.dravenex.kindle.reader.readsymbol.CloudDetail;
import com.dravenex.kindle.tablesurface.adapter.SayAdapter;

public final class SayClickListener implements View.OnClickListener {
    public final SayAdapter adapter;
    public final int position;
    public final CloudDetail detail;

    public SayClickListener(SayAdapter adapter, int position, CloudDetail detail) {
        this.adapter = adapter;
        this.position = position;
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        adapter.callback.onItemClick(position, detail);
    }
}

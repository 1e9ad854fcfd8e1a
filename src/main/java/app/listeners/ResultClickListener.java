/*
 * Handles clicks in two lists, chosen by mode. Mode 0 passes a book and its bound position to the
 * BangAdapter's listener. Any other mode starts InfoActivity with an explicit Intent from the
 * search activity, rather than calling InfoActivity.launch.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.BookSame;
import com.dravenex.kindle.tablesurface.adapter.BangAdapter;
import com.dravenex.kindle.tablesurface.adapter.XunResAdapter;
import com.dravenex.kindle.ui.bookask.XunActivity;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;

public final class ResultClickListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final int position;

    public ResultClickListener(RecyclerView.Adapter adapter, Object data, int pos, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = data;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                BangAdapter ad = (BangAdapter) adapter;
                AksBaseBook book = (AksBaseBook) data;
                // The listener is not null-checked, and the position is the one fixed at
                // construction.
                ad.listener.onItemClick(book, position);
                break;
            }
            default: {
                XunResAdapter ad = (XunResAdapter) adapter;
                BookSame same = (BookSame) data;
                // The XunResAdapter's callback must be the XunActivity, which is both the context
                // of the intent and the activity that starts it.
                XunActivity act = (XunActivity) ad.callback;
                act.getClass();
                Intent intent = new Intent(act, InfoActivity.class);
                // Only the novel id goes in the intent, under INFO_AUTHOR.
                intent.putExtra("INFO_AUTHOR", same.novelId);
                act.startActivity(intent);
                break;
            }
        }
    }
}

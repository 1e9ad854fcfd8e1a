/*
 * A long press on a shelf book builds a popup menu, shows it next to the holder's author view, and
 * then wires its four items to other listeners in this package: pin toggle, detail, delete and
 * listen. All four share the same PopupWindow, so each one can dismiss it after acting.
 */
package app.listeners;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.WindowLocater;
import com.dravenex.kindle.tablesurface.adapter.AirsSquireAdapter;
import com.dravenex.kindle.tablesurface.holder.AirsHolder;
import com.aksglobal.schoolkind.R;

public final class BookLongClickListener implements View.OnLongClickListener {

    public final AirsSquireAdapter adapter;
    public final AirsHolder holder;
    public final AksBaseBook book;
    public final int position;

    public BookLongClickListener(int position, AksBaseBook aksBaseBook, AirsSquireAdapter airsSquireAdapter, AirsHolder airsHolder) {
        this.adapter = airsSquireAdapter;
        this.holder = airsHolder;
        this.book = aksBaseBook;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.getClass();
        View anchor = this.holder.author;
        try {
            LayoutInflater menuInflater = LayoutInflater.from(anchor.getContext());
            View menu = menuInflater.inflate(R.layout.popup_airs, null);
            // Passing true makes the popup focusable, so a touch outside it can dismiss it.
            PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // WindowLocater computes the offsets for showAtLocation from the anchor and the menu:
            // index 0 is x and index 1 is y, measured from the top-end corner set by the gravity.
            int[] popupOffset = WindowLocater.locateView(anchor, menu);
            popup.setTouchable(true);
            popup.setTouchInterceptor(new NoOpTouchListener());
            popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, popupOffset[0], popupOffset[1]);

            TextView top = menu.findViewById(R.id.airsTopBook);
            // The label shows the current pin state, and the same boolean goes to the toggle
            // listener, which stores its opposite.
            boolean inRoof = AkBookMa.akBookIsInRoof(book);
            top.setText(inRoof ? R.string.top_no : R.string.top_on);
            top.setOnClickListener(new SquireTopToggleClickListener(adapter, book, inRoof, popup));

            View detailButton = menu.findViewById(R.id.airsAkDetail);
            // Mode 0 of ActionClickListener opens the book info screen from the anchor's context
            // and then dismisses this popup.
            detailButton.setOnClickListener(new ActionClickListener(anchor, book, popup, 0));

            View deleteButton = menu.findViewById(R.id.airsAkDel);
            deleteButton.setOnClickListener(new DeleteBookClickListener(adapter, book, popup));

            View listenButton = menu.findViewById(R.id.airsAkSay);
            listenButton.setOnClickListener(new SquireListenClickListener(adapter, book, position, popup));
        } catch (Exception e) {
            // Ignore
        }
        // Returns true even when building the menu throws, so the long press is always consumed
        // and no regular click follows it.
        return true;
    }
}

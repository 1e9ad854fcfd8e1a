/*
 * Builds and shows a popup of book actions on long press, placed next to the holder's author view
 * by WindowLocater. Each of the four actions gets its own listener holding the same popup, so any
 * of them can close it. Any exception while building the popup is swallowed, and the long press is
 * reported as handled either way.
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
import com.dravenex.kindle.tablesurface.adapter.AirsAdapter;
import com.dravenex.kindle.tablesurface.holder.AirsHolder;
import com.aksglobal.schoolkind.R;

public final class AirsLongClickListener implements View.OnLongClickListener {
    public final AirsAdapter adapter;
    public final AirsHolder holder;
    public final AksBaseBook book;
    public final int position;

    public AirsLongClickListener(int position, AksBaseBook book, AirsAdapter adapter, AirsHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        this.book = book;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        View anchor = holder.author;
        try {
            View popupView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_airs, null);
            // The last argument makes the popup focusable.
            PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            int[] location = WindowLocater.locateView(anchor, popupView);
            popup.setTouchable(true);
            // The interceptor returns false, so touches still reach the popup's own handling.
            popup.setTouchInterceptor(new NoOpTouchListener());
            // The two located values serve as x and y offsets from the top end corner.
            popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, location[0], location[1]);
            TextView topView = popupView.findViewById(R.id.airsTopBook);
            // The label and the toggle listener both use this one reading, so the toggle always
            // writes the opposite of the state the label was chosen from.
            boolean topped = AkBookMa.akBookIsInRoof(book);
            topView.setText(topped ? R.string.top_no : R.string.top_on);
            topView.setOnClickListener(new AirsTopToggleClickListener(adapter, book, topped, popup));
            popupView.findViewById(R.id.airsAkDetail).setOnClickListener(new DetailClickListener(anchor, popup, book));
            popupView.findViewById(R.id.airsAkDel).setOnClickListener(new DeleteClickListener(adapter, book, popup));
            popupView.findViewById(R.id.airsAkSay).setOnClickListener(new AirsListenClickListener(adapter, book, position, popup));
        } catch (Exception e) {
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}

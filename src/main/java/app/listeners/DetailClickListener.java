/*
 * Opens InfoActivity for the book's novelId and isBookLauch flag, then dismisses the popup. The
 * context comes from the view passed in at construction, not from the clicked view.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;

public final class DetailClickListener implements View.OnClickListener {
    public final View view;
    public final AksBaseBook book;
    public final PopupWindow popup;

    public DetailClickListener(View view, PopupWindow popup, AksBaseBook book) {
        this.view = view;
        this.book = book;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        InfoActivity.launch(view.getContext(), book.novelId, book.isBookLauch);
        popup.dismiss();
    }
}

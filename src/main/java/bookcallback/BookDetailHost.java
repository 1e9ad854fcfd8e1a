package bookcallback;

import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

import app.dialog.BookDetailDialog;

/**
 * The book sheet's listener in the reader: the sheet's buttons reach the reading activity through
 * it (detail page, bookmark, problem report).
 */
public final class BookDetailHost implements BookDetailDialog.DetailListener {
    /**
     * The reading activity that the sheet's buttons act on. It is fixed at construction.
     */
    public final AkBookActivity activity;

    public BookDetailHost(AkBookActivity activity) {
        this.activity = activity;
    }
}

package bookcallback;

import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

import app.dialog.ConfirmDialog;
import contract.BookProvider;

/**
 * Confirms the offline download of the book's chapters up to position (the last chapter index).
 */
public final class CacheChapterAction implements ConfirmDialog.ConfirmListener {
    public final AkBookActivity activity;
    /**
     * The last chapter index to download, fixed when the dialog was built.
     */
    public final int position;

    public CacheChapterAction(AkBookActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * activity.presenter must implement BookProvider, or the cast throws.
     */
    @Override
    public void onConfirm() {
        ((BookProvider) activity.presenter).saveRange(position);
    }

    /**
     * Cancel changes nothing.
     */
    @Override
    public void onCancel() {
    }
}

package tasks;

import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.ui.booktress.BookListUpdater;
import com.dravenex.kindle.ui.booktress.TressActivity;

import java.util.List;

/**
 * Background task of the batch-delete screen: reads the saved shelf and hands it to the screen
 * on the UI thread. Only kind 2 is used.
 */
public final class TressReloadTask implements Runnable {
    public final int kind;
    public final Object target;

    public TressReloadTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        TressActivity activity = (TressActivity) target;
        List books = AkBookMa.akBookSaved();
        // The list is handed over through the main thread, since the screen's views may only
        // change there.
        Threader.runOnMain(new BookListUpdater(activity, books));
    }
}

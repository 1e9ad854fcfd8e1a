package androidx.core.app;

import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.Threader;

import java.util.List;

import app.books.BookInfoTask;
import app.books.HomePresenter;

/**
 * The app's merged runnables (not part of androidx): code 1 reads the shelf again for the home
 * presenter and hands it to BookInfoTask, as the first load does.
 */
public final class ShelfReloadRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ShelfReloadRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            // Every code runs the reload, and target must be a HomePresenter.
            default: {
                HomePresenter presenter = (HomePresenter) this.target;
                // The new list is stored on the presenter before BookInfoTask is built, so the
                // task and the presenter hold the same list.
                List books = presenter.books = AkBookMa.akBookSaved();
                Threader.runOnMain(new BookInfoTask(presenter, books, 0));
                return;
            }
        }
    }
}

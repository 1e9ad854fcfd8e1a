/*
 * Runnable whose kind picks the job: kind 0 reads the saved shelf into a HomePresenter off the
 * main thread and posts a BookInfoTask to refresh it; any other kind fades a QuickScrol handle.
 */
package app.books;

import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.widgets.readsurface.QuickScrol;

import java.util.List;

public final class BookAction implements Runnable {
    public final int kind;

    public final Object target;

    public BookAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;

    }


    @Override
    public final void run() {
        // target must fit kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                HomePresenter presenter = (HomePresenter) target;
                List books = presenter.books = AkBookMa.akBookSaved();
                Threader.runOnMain(new BookInfoTask(presenter, books, 0));
                break;
            }

            default:
                QuickScrol.fadeHandle((QuickScrol) target);
                break;
        }
    }
}

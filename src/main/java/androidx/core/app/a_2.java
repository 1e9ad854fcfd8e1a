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
public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1:
            default: {
                HomePresenter presenter = (HomePresenter) this.b;
                List books = presenter.books = AkBookMa.akBookSaved();
                Threader.major(new BookInfoTask(presenter, books, 0));
                return;
            }
        }
    }
}

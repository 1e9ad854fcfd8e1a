/*
 * Receives the network refresh of the saved shelf started by BookInfoTask. A non-empty result is
 * applied book by book to storage, the shelf is re-read and stored in presenter.books, and it is
 * shown when a view is attached; an error shows the list captured at construction.
 */
package app.books;

import androidx.annotation.NonNull;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.BookFresh;
import com.dravenex.kindle.mvp.beans.GenBookFresh;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkObServer;

import contract.HomeView;

import java.util.List;

public final class BookFreshObserver extends AkObServer {
    public final List books;

    public final HomePresenter presenter;


    public BookFreshObserver(HomePresenter presenter, List books) {
        super();
        this.presenter = presenter;
        this.books = books;
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // Nothing is shown when the presenter's shelf is null or empty, so the view keeps its
        // current state.
        if (presenter.books == null ||
                presenter.books.isEmpty()) {
            return;
        }

        ((HomeView) presenter.view).showBooks(books);
    }

    @Override
    public final void onNext(@NonNull Object o) {
        GenBookFresh genBookFresh = (GenBookFresh) o;
        // A null or empty result changes nothing and shows nothing.
        boolean success = !(genBookFresh.data == null
                || genBookFresh.data.isEmpty());
        if (success) {
            for (BookFresh bookFresh : genBookFresh.data) {
                AkBookMa.bookInfoChanged(bookFresh);
            }

            List<AksBaseBook> booksFromDb = AkBookMa.akBookSaved();
            presenter.books = booksFromDb;

            if (presenter.view != null) {
                ((HomeView) presenter.view).showBooks(booksFromDb);
            }
        }

    }

}

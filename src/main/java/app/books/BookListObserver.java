/*
 * Handles the first network load of the home shelf. Each received book lacking a description takes
 * its newest chapter's name and is saved through AkBookMa.akBookColl, and the list replaces
 * presenter.books before it is shown.
 */
package app.books;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.GenBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkObServer;

import contract.HomeView;

public final class BookListObserver extends AkObServer {

    public final HomePresenter presenter;

    public BookListObserver(HomePresenter presenter) {
        super();

        this.presenter = presenter;
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        // On failure the current shelf is shown only if it has books; otherwise the view is left
        // as it is.
        if (presenter.books == null ||
                presenter.books.isEmpty()) {
            return;
        }

        ((HomeView) presenter.view).showBooks(presenter.books);
    }

    @Override
    public final void onNext(@NonNull Object o) {
        GenBook genBook = (GenBook) o;
        // Assigned before the loop, so presenter.books becomes null when the response has no list.
        presenter.books = genBook.data;

        // A null list is shown as an empty shelf.
        if (genBook.data != null) for (AksBaseBook book : genBook.data) {
            if (TextUtils.isEmpty(book.description)) {
                if (book.newestChapter != null) {
                    book.description = book.newestChapter.chapterName;
                }
            }

            AkBookMa.akBookColl(book);
        }

        if (presenter.view != null) {
            ((HomeView) presenter.view).showBooks(presenter.books);
        }
    }

}

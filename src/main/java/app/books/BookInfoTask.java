/*
 * Main-thread step of the shelf refresh posted by BookAction: it clears each book's checked flag,
 * joins the book ids with commas, and requests fresh book info on the io scheduler, delivering the
 * result on the main thread to a BookFreshObserver that holds the payload list.
 */
package app.books;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.HttpGlobal;

import contract.HomeView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class BookInfoTask implements Runnable {
    public final Object payload;

    public final Object target;

    public final int kind;

    public BookInfoTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;

    }


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HomePresenter presenter = (HomePresenter) target;
                List books = (List) payload;

                // An empty or null list skips the request and is passed straight to showBooks.
                if (books == null || books.isEmpty()) {
                    ((HomeView) presenter.view).showBooks(books);
                    break;
                }

                //将网络书籍id按照","拼接
                StringBuilder bookIds = new StringBuilder();

                // Iterates presenter.books, which BookAction set to the same list it passes as
                // payload; with ids 12, 34 and 56 the string becomes 12,34,56, with no trailing
                // comma.
                for (int i = 0; i < presenter.books.size(); i++) {
                    AksBaseBook book = presenter.books.get(i);
                    book.checked = false;

                    //拼接id
                    if (i == presenter.books.size() - 1) {
                        bookIds.append(book.novelId);
                    } else {
                        bookIds.append(book.novelId).append(",");
                    }
                }

                HttpGlobal.getHttpGlobal()
                        .akBookInfoRe(bookIds.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BookFreshObserver(presenter, books));
                break;
            }

        }
    }
}

/*
 * Observer for SearchPresenter.loadBooks. On success and on failure it picks between the empty
 * view and the book list by checking presenter.bookList for items. Both paths clear
 * presenter.loading so the next page can be requested.
 */
package app.books;

import com.dravenex.kindle.mvp.beans.DataOfXun;
import com.dravenex.kindle.mvp.beans.XunBaseList;
import com.dravenex.kindle.mylabor.AkObServer;

import contract.SearchView;

public final class XunBooksObserver extends AkObServer {
    public final SearchPresenter presenter;
    /**
     * 请求参数，为 1 时按刷新展示
     */
    public final int refresh;

    /**
     * refresh gets the page number. For example, page 1 gives showBooks(list, true), and page 2
     * gives showBooks(list, false).
     */
    public XunBooksObserver(SearchPresenter presenter, String searchName, int refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onNext(Object val) {
        XunBaseList list = (XunBaseList) val;
        // Stored before the check, so an empty page replaces earlier results in the presenter.
        presenter.bookList = list;
        DataOfXun xunData;
        if (list == null || (xunData = list.data) == null
                || xunData.items == null || xunData.items.isEmpty()) {
            ((SearchView) presenter.view).showEmpty();
        } else {
            ((SearchView) presenter.view).showBooks(presenter.bookList, refresh == 1);
        }
        // Lets SearchPresenter.loadBooks accept its next call.
        presenter.loading = false;
    }

    @Override
    public void onError(Throwable e) {
        DataOfXun xunData;
        // After a failure, whatever result the presenter holds from an earlier request is shown
        // again, with this request's page deciding refresh.
        XunBaseList list = presenter.bookList;
        if (list == null || (xunData = list.data) == null
                || xunData.items == null || xunData.items.isEmpty()) {
            ((SearchView) presenter.view).showEmpty();
        } else {
            ((SearchView) presenter.view).showBooks(presenter.bookList, refresh == 1);
        }
        // Cleared on failure too. Otherwise loadBooks would ignore every later call.
        presenter.loading = false;
    }
}

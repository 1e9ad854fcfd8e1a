/*
 * Drives a SearchView with three requests: popular suggestions for a sex value, suggestions for
 * typed text, and paged book results. The popular result is kept in pop so a later failure can
 * still show it. Book pages go to XunBooksObserver, which stores bookList and clears loading, the
 * flag that loadBooks sets.
 */
package app.books;

import com.dravenex.kindle.mvp.beans.XunBaseList;
import com.dravenex.kindle.mvp.beans.XunPop;
import com.dravenex.kindle.mvp.beans.XunSug;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.HttpGlobal;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import contract.SearchContract;
import contract.SearchView;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class SearchPresenter extends BasePresenter implements SearchContract {
    public XunBaseList bookList;
    public XunPop pop;
    /**
     * Set by loadBooks and cleared only by XunBooksObserver when the request ends.
     */
    public boolean loading;

    @Override
    public void release() {
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void loadSug(int sex) {
        HttpGlobal.getHttpGlobal().borneSug(sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public void onError(Throwable e) {
                        // Shows the earlier popular suggestions when they have data, and the error
                        // view otherwise.
                        if (pop == null || pop.data == null) {
                            ((SearchView) view).showSugError();
                        } else {
                            ((SearchView) view).showPopSug(pop);
                        }
                    }

                    @Override
                    public void onNext(Object val) {
                        XunPop popVal = (XunPop) val;
                        // Stored even when its data is null. A later failure then finds no data
                        // and shows the error view.
                        pop = popVal;
                        if (popVal.data != null) {
                            ((SearchView) view).showPopSug(pop);
                        }
                    }
                });
    }

    @Override
    public void bornePop(String typed) {
        // No result is cached. typed is handed back to showSug along with the result, and any
        // failure goes to showSugError.
        HttpGlobal.getHttpGlobal().bornePop(typed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public void onNext(Object val) {
                        XunSug sugList = (XunSug) val;
                        ((SearchView) view).showSug(sugList, typed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((SearchView) view).showSugError();
                    }
                });
    }

    @Override
    public void loadBooks(String keyword, int page) {
        // A call made while a page is in flight is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        // The page goes to the observer as refresh. Page 1 is shown as a refresh, and any other
        // page is not.
        HttpGlobal.getHttpGlobal().borneBooks(keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XunBooksObserver(this, keyword, page));
    }
}

/*
 * Loads one page of books for a category and passes it to a CategoryBooksView. The loading flag
 * keeps a second load from starting while one is in flight. Each subscription goes into a
 * CompositeDisposable, which release clears. On failure, a tree that this same request already
 * delivered is shown again.
 */
package app.books;

import androidx.annotation.NonNull;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.CateDatas;
import com.dravenex.kindle.mvp.beans.ValuesOfCategory;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.HttpGlobal;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import contract.CategoryBooksContract;
import contract.CategoryBooksView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

public final class CategoryBooksPresenter extends BasePresenter implements CategoryBooksContract {
    public AkBaseBookTree bookTree;
    /**
     * True from the start of loadTaxon until onNext or onError runs. While it is true, loadTaxon
     * returns at once, and isLoading reports it.
     */
    public boolean loading;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean isLoading() { return loading; }

    @Override
    public void release() {
        // clear disposes every tracked request but leaves the container usable, so later loads can
        // still add to it.
        disposables.clear();
    }

    @Override
    public void loadTaxon(ValuesOfCategory category, int page, boolean first) {
        if (loading) {
            return;
        }
        loading = true;
        // Reset for each request, so onError can only fall back on a tree this same request
        // delivered, never an earlier page.
        bookTree = null;
        HttpGlobal.getHttpGlobal().borneTaxon(category, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Object val) {
                        AkBaseBookTree tree = (AkBaseBookTree) val;
                        bookTree = tree;
                        // With first set, the tree goes to showTaxon unchecked, even when it is
                        // null or empty. Later loads check for items first.
                        if (first) {
                            ((CategoryBooksView) view).showTaxon(tree, page == 1);
                        } else {
                            CateDatas catesDat = tree == null ? null : tree.data;
                            if (catesDat == null ||
                                    catesDat.items == null ||
                                    catesDat.items.isEmpty()) {
                                ((CategoryBooksView) view).showEmpty();
                            } else {
                                ((CategoryBooksView) view).showTaxon(bookTree, page == 1);
                            }
                        }
                        // Cleared after the view call, so a new loadTaxon is accepted only once
                        // this page has been handled.
                        loading = false;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading = false;
                        CateDatas catesDat;
                        // For example, a tree with three items that arrived before the error is
                        // shown again. A missing tree, null data or no items shows the error view.
                        if (bookTree != null && (catesDat = bookTree.data) != null) {
                            if (catesDat.items == null || catesDat.items.isEmpty()) {
                                ((CategoryBooksView) view).showError();
                            } else {
                                ((CategoryBooksView) view).showTaxon(bookTree, page == 1);
                            }
                        } else {
                            ((CategoryBooksView) view).showError();
                        }
                    }
                });
    }
}

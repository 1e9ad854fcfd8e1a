/*
 * Loads one page of a category and holds the latest tree. The loading flag admits one request at a
 * time; CategoryTreeObserver stores the result in tree and clears loading when the request ends.
 */
package app.books;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.ValuesOfCategory;
import com.dravenex.kindle.mylabor.HttpGlobal;

import base.BasePresenter;
import contract.CategoryActions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class CategoryPresenter extends BasePresenter implements CategoryActions {
    public boolean loading;
    public AkBaseBookTree tree;

    @Override
    public final void loadCategory(ValuesOfCategory category, int page) {
        // Calls during a pending request are dropped, page included.
        if (loading) return;
        loading = true;
        // Cleared so a failed request cannot fall back to the previous page's tree.
        tree = null;

        HttpGlobal.getHttpGlobal()
                .borneBang(category, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoryTreeObserver(this, page));
    }

    @Override
    public final boolean isLoading() {
        return loading;
    }

    @Override
    public final void release() {

    }
}

/*
 * Delivers a category request's outcome to the CategoryView of its presenter: the tree is stored
 * on the presenter, the view gets the category, an empty state or an error, and loading is cleared
 * so the next loadCategory can run.
 */
package app.books;

import androidx.annotation.NonNull;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mylabor.AkObServer;

import contract.CategoryView;

public final class CategoryTreeObserver extends AkObServer {

    public final CategoryPresenter presenter;
    public final int mode;
    public final boolean append;

    public CategoryTreeObserver(CategoryPresenter presenter, int mode) {
        super();
        this.presenter = presenter;
        // mode holds the requested page; the view gets true only for page 1, so page 1 gives true
        // and page 2 gives false.
        this.mode = mode;
        this.append = false;
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        AkBaseBookTree tree = presenter.tree;
        // presenter.tree was cleared at request start, so this falls back to data only if a tree
        // was stored after that.
        if (tree == null || tree.data == null || tree.data.items == null || tree.data.items.isEmpty()) {
            ((CategoryView) presenter.view).showCategoryError();
        } else {
            ((CategoryView) presenter.view).showCategory(presenter.tree, mode == 1);
        }
        presenter.loading = false;
    }

    @Override
    public final void onNext(@NonNull Object o) {
        AkBaseBookTree tree = (AkBaseBookTree) o;
        presenter.tree = tree;
        if (append) {
            ((CategoryView) presenter.view).showCategory(tree, mode == 1);
        } else {
            if (tree == null || tree.data == null || tree.data.items == null || tree.data.items.isEmpty()) {
                ((CategoryView) presenter.view).showCategoryEmpty();
            } else {
                ((CategoryView) presenter.view).showCategory(presenter.tree, mode == 1);
            }
        }
        presenter.loading = false;
    }
}

/*
 * Loads pages of results for a hashtag and keeps the latest tree for paging checks. A loading flag
 * admits one request at a time; the request's observer stores the tree, chooses between showing
 * it, an empty state and an error on the CheckView, and clears the flag. Subscription tokens go
 * into a CompositeDisposable that release clears.
 */
package app.books;

import androidx.annotation.NonNull;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.HttpGlobal;

import base.BasePresenter;
import contract.CheckActions;
import contract.CheckView;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class CheckPresenter extends BasePresenter implements CheckActions {
    /**
     * clear disposes current subscriptions but leaves the container usable, so loadCheck still
     * works after release.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean loading;
    public AkBaseBookTree tree;

    @Override
    public final boolean isLoading() {
        return loading;
    }

    /**
     * True once the last delivered page is the final one (its current page reached last).
     */
    @Override
    public final boolean isLastPage() {
        // Example: current 3 and last 3 give true, current 2 and last 3 give false; while a
        // request is pending tree is null, so it returns false.
        return tree != null && tree.data != null && tree.data.current >= tree.data.last;
    }

    @Override
    public final void release() {
        disposables.clear();
    }

    @Override
    public final void loadCheck(String hashtag, int page, boolean append) {
        // Calls made during a pending request are ignored, including their hashtag, page and append
        // values.
        if (loading) return;
        loading = true;
        // Cleared so the error path below only reuses a tree delivered by this request.
        tree = null;

        HttpGlobal.getHttpGlobal()
                .borneCheck(hashtag, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public final void onSubscribe(@NonNull Disposable d) {
                        // Registering the token lets release cancel a request still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public final void onNext(@NonNull Object o) {
                        AkBaseBookTree tree = (AkBaseBookTree) o;
                        CheckPresenter.this.tree = tree;
                        // The flag passed to showCheck is true only for page 0.
                        if (append) {
                            ((CheckView) view).showCheck(tree, page == 0);
                        } else {
                            // Only a null tree or null data shows the empty state; an empty item
                            // list is still shown as a page.
                            boolean isError = (tree == null || tree.data == null);
                            if (isError) {
                                ((CheckView) view).showCheckEmpty();
                            } else {
                                ((CheckView) view).showCheck(tree, page == 0);
                            }
                        }
                        loading = false;
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        loading = false;
                        boolean hasData = !(tree == null || tree.data == null);
                        if (hasData) {
                            ((CheckView) view).showCheck(tree, page == 0);
                        } else {
                            ((CheckView) view).showCheckError();
                        }
                        loading = false;
                    }
                });
    }
}

/*
 * Drives the home shelf. The first loadHome while AkConf's once-home flag is set fetches the shelf
 * from the network; later calls read the saved shelf on a background thread through BookAction and
 * then refresh it from the network. books holds the list last loaded.
 */
package app.books;

import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.HttpGlobal;
import com.dravenex.kindle.mylabor.Threader;

import base.BasePresenter;
import contract.HomeActions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class HomePresenter extends BasePresenter implements HomeActions {

    public List<AksBaseBook> books = new ArrayList<>();


    @Override
    public final void loadHome() {
        if (AkConf.getOnceHome()) {
            HttpGlobal.getHttpGlobal()
                    .borneAirs(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BookListObserver(this));
            // Cleared after subscribing, so every later call takes the saved-shelf path below.
            AkConf.setOnceHome(false);
            return;
        }

        Threader.runInBackground(new BookAction(this, 0));
    }


    @Override
    public final void reload() {
        Threader.runInBackground(new androidx.core.app.ShelfReloadRunnable(this, 1));
    }

    @Override
    public final void release() {

    }

}

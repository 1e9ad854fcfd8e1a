package app.books;

import com.dravenex.kindle.mvp.beans.GenSuchSmall;
import com.dravenex.kindle.mylabor.HttpGlobal;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import contract.HomeTaxonContract;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class HomeTaxonPresenter extends BasePresenter implements HomeTaxonContract {
    public GenSuchSmall taxonSmall;

    @Override
    public void release() {
    }

    @Override
    public void loadHomeTaxon() {
        // Each call starts a new request. SuchSmallObserver handles both outcomes and caches the
        // result in taxonSmall.
        HttpGlobal.getHttpGlobal().borneHomeTaxon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SuchSmallObserver(this));
    }

    /**
     * The hub's ranking tabs call this, but its view has no method that takes a ranking list, so
     * there is nothing to request.
     */
    @Override
    public void loadBangList() {
    }

    @Override
    public void stop() {

    }

}

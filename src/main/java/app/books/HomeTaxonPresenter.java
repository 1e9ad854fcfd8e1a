package app.books;

import com.dravenex.kindle.mvp.beans.GenSuchSmall;
import com.dravenex.kindle.mylabor.HttpGlobal;

import background.IoScheduler;
import base.BasePresenter;
import contract.HomeTaxonContract;
import mainthread.MainThreadScheduler;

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
            .subscribeOn(IoScheduler.scheduler)
            .observeOn(MainThreadScheduler.get())
            .subscribe(new SuchSmallObserver(this));
    }

    @Override
    public void stop() {

    }

}

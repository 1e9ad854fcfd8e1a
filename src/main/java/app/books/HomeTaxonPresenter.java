package app.books;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.GenSuchSmall;
import com.dravenex.kindle.mvp.beans.ValuesOfCategory;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.HttpGlobal;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import contract.HomeTaxonContract;
import contract.SuchSmallView;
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
     * The ranking list of the hub's ranking tabs (all five call this without an argument): the
     * default ranking of the rankings screen, recommended books by day. A failure keeps the list
     * as it is.
     */
    @Override
    public void loadBangList() {
        HttpGlobal.getHttpGlobal().borneBang(new ValuesOfCategory("normal", null, "day"), 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AkObServer() {
                @Override
                public void onNext(Object o) {
                    ((SuchSmallView) view).showBangList((AkBaseBookTree) o);
                }

                @Override
                public void onError(Throwable e) {
                }
            });
    }

    @Override
    public void stop() {

    }

}

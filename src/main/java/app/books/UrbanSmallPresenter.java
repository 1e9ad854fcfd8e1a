/*
 * Loads the urban list for a sex value and shows it on an UrbanSmallView. The last result is kept
 * in urbanSmall, so a failed request can show it again instead of the empty view.
 */
package app.books;

import com.dravenex.kindle.mvp.beans.GenUrbanSmall;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.HttpGlobal;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import contract.UrbanSmallContract;
import contract.UrbanSmallView;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class UrbanSmallPresenter extends BasePresenter implements UrbanSmallContract {
    public GenUrbanSmall urbanSmall;

    @Override
    public void release() {
    }

    @Override
    public void loadUrbanSmall(int sex) {
        HttpGlobal.getHttpGlobal().borneUrbanSmall(sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public void onNext(Object val) {
                        GenUrbanSmall smallList = (GenUrbanSmall) val;
                        // Assigned even when null. A later failure then finds nothing and shows
                        // the empty view.
                        urbanSmall = smallList;
                        if (smallList != null) {
                            // A null result, or a result that arrives with no view attached, is
                            // stored but not shown.
                            if (view != null) {
                                ((UrbanSmallView) view).showUrbanSmall(smallList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the earlier list after a failure. With no earlier list, the empty
                        // view appears.
                        if (urbanSmall == null) {
                            ((UrbanSmallView) view).showEmpty();
                        } else {
                            ((UrbanSmallView) view).showUrbanSmall(urbanSmall);
                        }
                    }
                });
    }
}

/*
 * Loads a book list for a type and sex pair and keeps the last response in urban. Each call starts
 * its own request with no in-flight guard; the observer stores the response and shows it, an empty
 * state or an error on the UrbanView.
 */
package app.books;

import com.dravenex.kindle.mvp.beans.GenUrban;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.HttpGlobal;

import base.BasePresenter;
import contract.UrbanActions;
import contract.UrbanView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class UrbanPresenter extends BasePresenter implements UrbanActions {

    public GenUrban urban;

    @Override
    public final void loadUrbanBooks(int type, int sex) {
        HttpGlobal.getHttpGlobal()
                .borneAnother(type, sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public final void onError(Throwable e) {
                        // An error is shown only while no response has ever been stored; after a
                        // prior response, even an empty one, errors leave the view as it is.
                        if (urban == null) {
                            ((UrbanView) view).showUrbanError();
                        }
                    }

                    @Override
                    public final void onNext(Object o) {
                        GenUrban urban = (GenUrban) o;
                        UrbanPresenter.this.urban = urban;
                        // True when the response, its data or the data list is null or empty.
                        boolean haveNoData = !(urban != null && urban.data != null && !urban.data.isEmpty());
                        if (haveNoData) {
                            ((UrbanView) view).showUrbanEmpty();
                        } else {
                            ((UrbanView) view).showUrban(urban);
                        }
                    }
                });
    }

    @Override
    public final void release() {

    }

}

/*
 * Observer for HomeTaxonPresenter's home request. It stores each result in the presenter's
 * taxonSmall and shows it on the presenter's view. On failure it shows the stored result again, or
 * the empty view when there is none.
 */
package app.books;

import androidx.annotation.NonNull;

import com.dravenex.kindle.mvp.beans.GenSuchSmall;
import com.dravenex.kindle.mylabor.AkObServer;

import contract.SuchSmallView;

public final class SuchSmallObserver extends AkObServer {
        public final HomeTaxonPresenter presenter;

        public SuchSmallObserver(HomeTaxonPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onNext(@NonNull Object t) {
            GenSuchSmall suchSmall = (GenSuchSmall) t;
            // Stored before it is shown, so a later failed request can show it again.
            presenter.taxonSmall = suchSmall;
            ((SuchSmallView) presenter.view).showSuchSmall(suchSmall);
        }

        @Override
        public void onError(@NonNull Throwable t) {
            // Falls back to the earlier result, or shows the empty view if no result has arrived
            // yet.
            if (presenter.taxonSmall == null) {
                ((SuchSmallView) presenter.view).showEmpty();
            } else {
                ((SuchSmallView) presenter.view).showSuchSmall(presenter.taxonSmall);
            }
        }
    }

package contract;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;
import com.dravenex.kindle.mvp.beans.GenSuchSmall;

public interface SuchSmallView {
    void showSuchSmall(GenSuchSmall suchSmall);

    void showEmpty();

    /** The ranking list of the hub's ranking tabs (HomeTaxonPresenter.loadBangList). */
    void showBangList(AkBaseBookTree tree);
}

package contract;

import com.dravenex.kindle.mvp.beans.GenSuchSmall;

public interface SuchSmallView {
    void showSuchSmall(GenSuchSmall suchSmall);

    void showEmpty();
}

/*
 * Shows the store home of one channel, or its empty state.
 */
package contract;

import com.dravenex.kindle.mvp.beans.GenUrbanSmall;

public interface UrbanSmallView {
    void showUrbanSmall(GenUrbanSmall urbanSmall);

    void showEmpty();
}

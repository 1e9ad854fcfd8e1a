/*
 * Shows a store list, or its empty or error state.
 */
package contract;

import com.dravenex.kindle.mvp.beans.GenUrban;

public interface UrbanView {
    void showUrban(GenUrban urban);

    void showUrbanEmpty();

    void showUrbanError();
}

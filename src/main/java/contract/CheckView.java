/*
 * Shows a page of hashtag books with a refresh flag, or an empty or error state.
 */
package contract;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;

public interface CheckView {
    void showCheck(AkBaseBookTree tree, boolean refresh);

    void showCheckEmpty();

    void showCheckError();
}

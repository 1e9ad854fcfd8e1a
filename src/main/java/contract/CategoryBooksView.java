/*
 * Shows a page of a category's books with a refresh flag, or an empty or error state.
 */
package contract;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;

public interface CategoryBooksView {
    void showTaxon(AkBaseBookTree tree, boolean refresh);

    void showEmpty();

    void showError();
}

/*
 * Shows a page of a ranking with a refresh flag, or an empty or error state.
 */
package contract;

import com.dravenex.kindle.mvp.beans.AkBaseBookTree;

public interface CategoryView {
    void showCategory(AkBaseBookTree tree, boolean refresh);

    void showCategoryEmpty();

    void showCategoryError();
}

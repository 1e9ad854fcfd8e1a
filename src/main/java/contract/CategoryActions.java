/*
 * Loads a given page of a ranking category, and reports whether a load is under way.
 */
package contract;

import com.dravenex.kindle.mvp.beans.ValuesOfCategory;

/**
 * Rankings (CategoryPresenter).
 */
public interface CategoryActions {
    void loadCategory(ValuesOfCategory category, int page);

    boolean isLoading();
}

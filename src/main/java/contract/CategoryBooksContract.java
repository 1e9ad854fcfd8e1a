package contract;

import com.dravenex.kindle.mvp.beans.ValuesOfCategory;

/**
 * Books of one category (CategoryBooksPresenter).
 */
public interface CategoryBooksContract {
    boolean isLoading();

    void loadTaxon(ValuesOfCategory category, int page, boolean first);
}

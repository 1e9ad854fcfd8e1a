package refresh;

import androidx.annotation.NonNull;

import com.dravenex.kindle.ui.booksort.TaxonFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import contract.CategoryBooksContract;

/**
 * Load more of a category page: asks for the fragment's next page (page already holds it).
 */
public final class TaxonRefreshListener implements OnLoadMoreListener {
    /**
     * Cast at each pull-up; the presenter must implement CategoryBooksContract, or this throws
     * ClassCastException.
     */
    public final TaxonFragment fragment;

    public TaxonRefreshListener(TaxonFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every load-more passes false as loadTaxon's third argument, with the fragment's page
     * unchanged.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((CategoryBooksContract) fragment.presenter).loadTaxon(fragment.category, fragment.page, false);
    }
}

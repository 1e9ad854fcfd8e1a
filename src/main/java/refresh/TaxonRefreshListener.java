package refresh;

import androidx.annotation.NonNull;

import com.dravenex.kindle.ui.booksort.TaxonFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load more of a category page. TaxonFragment keeps no category or page to continue from, so the
 * load ends at once.
 */
public final class TaxonRefreshListener implements OnLoadMoreListener {
    public final TaxonFragment fragment;

    public TaxonRefreshListener(TaxonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }
}

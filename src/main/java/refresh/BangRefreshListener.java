package refresh;

import androidx.annotation.NonNull;

import com.dravenex.kindle.ui.bookline.BangFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import contract.CategoryActions;

/**
 * Load more of the ranking list: asks for the fragment's next page (page already holds it).
 */
public final class BangRefreshListener implements OnLoadMoreListener {
    /**
     * Cast at each pull-up; the presenter must implement CategoryActions, or this throws
     * ClassCastException.
     */
    public final BangFragment fragment;

    public BangRefreshListener(BangFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The page is sent as is and never advanced here; the fragment must move it on after each
     * load.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((CategoryActions) fragment.presenter).loadCategory(fragment.currentCategory, fragment.page);
    }
}

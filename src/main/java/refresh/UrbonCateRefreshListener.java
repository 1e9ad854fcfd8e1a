package refresh;

import androidx.annotation.NonNull;

import com.dravenex.kindle.ui.lord.UrbonCateFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import contract.CategoryBooksContract;

/**
 * Load more of a category's book list: asks for the fragment's next page (page already holds it).
 */
public final class UrbonCateRefreshListener implements OnLoadMoreListener {
    /**
     * Cast at each pull-up; the presenter must implement CategoryBooksContract, or this throws
     * ClassCastException.
     */
    public final UrbonCateFragment fragment;

    public UrbonCateRefreshListener(UrbonCateFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Same call as the category page's listener: false as the third argument, and the page sent
     * unchanged.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        ((CategoryBooksContract) fragment.presenter).loadTaxon(fragment.category, fragment.page, false);
    }
}

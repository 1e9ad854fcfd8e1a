/*
 * Two-column GridLayoutManager that reports it cannot scroll vertically, so its RecyclerView never
 * scrolls items up or down.
 */
package app.reader.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NonScrollGridLayoutManager extends GridLayoutManager {

    /**
     * 不滚动的布局
     * @param context 上下文
     */
    public NonScrollGridLayoutManager(Context context) {
        super(context, 2);
    }

    @Override
    public boolean canScrollVertically() {
        /// 禁止竖向滚动
        return false;
    }
}

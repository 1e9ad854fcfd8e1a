/*
 * Grid layout with three columns that reports it cannot scroll vertically, so RecyclerView does
 * not scroll its items itself; AirsFragment uses it for grid mode.
 */
package com.dravenex.kindle.ui.lord;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NoScrollGridLayoutManager extends GridLayoutManager {
    public NoScrollGridLayoutManager(Context context) {
        super(context, 3);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}

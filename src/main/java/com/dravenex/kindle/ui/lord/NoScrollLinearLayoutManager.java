/*
 * Vertical list layout that reports it cannot scroll vertically, so RecyclerView does not scroll
 * its items itself; AirsFragment uses it for list mode.
 */
package com.dravenex.kindle.ui.lord;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLinearLayoutManager extends LinearLayoutManager {
    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}

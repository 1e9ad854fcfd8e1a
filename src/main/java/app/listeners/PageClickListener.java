/*
 * Selects a page index in one of two adapters, chosen by mode. Mode 0 records the index, redraws
 * that row and notifies the adapter's listener. Any other mode hands the index to
 * CityTitleAdapter.selectPage.
 */
package app.listeners;

import android.view.View;

import com.dravenex.kindle.tablesurface.adapter.AkPagesAdapter;
import com.dravenex.kindle.ui.lord.CityTitleAdapter;

public final class PageClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final int index;

    public PageClickListener(Object owner, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AkPagesAdapter ad = (AkPagesAdapter) owner;
                ad.selectedIndex = index;
                // Only the clicked row is notified, with payload 0, so its onBindViewHolder
                // receives a non-empty payload list for a partial update; the selection is stored
                // before this so the rebind sees it.
                ad.notifyItemChanged(index, 0);
                ad.listener.onPageSelected(index);
                break;
            }
            default: {
                CityTitleAdapter.selectPage((CityTitleAdapter) owner, index);
                break;
            }
        }
    }
}

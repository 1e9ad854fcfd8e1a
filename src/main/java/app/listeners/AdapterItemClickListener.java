/*
 * Routes a row click from one of two list adapters, chosen by mode. Mode 0 jumps the reader to a
 * bookmark's chapter and page and closes the drawer, but only when the bookmarks adapter has a
 * listener. Any other mode opens the info screen for a city list book through the fragment that
 * listens on that adapter.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mvp.beans.UrbanBook;
import com.dravenex.kindle.tablesurface.adapter.AkMarksAdapter;
import com.dravenex.kindle.tablesurface.adapter.CitySmAdapter;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.ui.lord.CitySmFragment;

public final class AdapterItemClickListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, Object item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AkMarksAdapter marks = (AkMarksAdapter) adapter;
                AkSeeMk mark = (AkSeeMk) item;
                AkMarksAdapter.MarkListener markListener = marks.listener;
                // With no listener the click is ignored. The listener is assumed to be the
                // AkBookActivity, so any other implementation makes the cast fail.
                if (markListener != null) {
                    int chapterIndex = mark.getChapterIndex();
                    int pageIndex = mark.getPageIndex();
                    AkBookActivity act = (AkBookActivity) markListener;
                    act.pageController.skipToPage(chapterIndex, pageIndex);
                    act.drawer.close();
                }
                break;
            }
            default: {
                CitySmAdapter city = (CitySmAdapter) adapter;
                UrbanBook book = (UrbanBook) item;
                // The CitySmAdapter listener is assumed to be the CitySmFragment, and it is not
                // null-checked, unlike mode 0.
                CitySmFragment fragment = (CitySmFragment) city.listener;
                InfoActivity.launch(fragment.getContext(), book._id, true);
                break;
            }
        }
    }
}

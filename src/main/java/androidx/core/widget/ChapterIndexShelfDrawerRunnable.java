package androidx.core.widget;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mylabor.AkSelfDb;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.widgets.readsurface.AkDrawer;

import java.util.List;

/**
 * The app's merged runnables (not part of androidx): code 1 stores a chapter list as the cached
 * chapter index; code 3 finishes adding the reader's book to the shelf; code 5 starts a drawer
 * closed, its content scrolled out by the drawer width.
 */
public final class ChapterIndexShelfDrawerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ChapterIndexShelfDrawerRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (this.kind) {
            case 1:
                // This is an unchecked cast, so a list of other elements is not caught here.
                // Existing keys are replaced in one transaction.
                AkSelfDb.getDaoSession().akBookCharItDao.insertOrReplaceInTx((List<AkBookCharIt>) this.target);
                return;
            case 3:
                AkBookActivity.onAddedToShelf((AkBookActivity) this.target);
                return;
            case 5:
            // Any code other than 1 and 3 runs the drawer case.
            default: {
                AkDrawer drawer = (AkDrawer) this.target;
                // A LEFT drawer scrolls to +drawerWidth and any other location to -drawerWidth.
                // For example, width 300 gives x = 300 or -300, and y stays 0.
                drawer.scrollTo(drawer.location == AkDrawer.Location.LEFT ? drawer.drawerWidth : -drawer.drawerWidth, 0);
                return;
            }
        }
    }
}

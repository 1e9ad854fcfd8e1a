package androidx.core.widget;

import com.dravenex.kindle.mylabor.AkSelfDb;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

/**
 * The app's merged runnables (not part of androidx): code 1 stores the detail screen's chapter
 * list as the book's cached chapter index; code 2 shows the reader's half-screen ad.
 */
public final class ChapterIndexOrAdRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ChapterIndexOrAdRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // target is an InfoActivity for code 1 and an AkBookActivity for every other code.
        switch (this.kind) {
            case 1:
                // Insert-or-replace in one transaction, so rows whose keys already exist are
                // overwritten and a second run adds no duplicates.
                AkSelfDb.getDaoSession().akBookCharItDao.insertOrReplaceInTx(((InfoActivity) this.target).charItems);
                return;
            case 2:
            // Any code other than 1 shows the ad.
            default:
                AkBookActivity.showHalfAd((AkBookActivity) this.target);
                return;
        }
    }
}

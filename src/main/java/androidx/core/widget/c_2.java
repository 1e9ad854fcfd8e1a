package androidx.core.widget;

import com.dravenex.kindle.mylabor.AkSelfDb;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

/**
 * The app's merged runnables (not part of androidx): code 1 stores the detail screen's chapter
 * list as the book's cached chapter index; code 2 shows the reader's half-screen ad.
 */
public final class c_2 implements Runnable {
    public final int a;
    public final Object b;

    public c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1:
                AkSelfDb.getDaoSession().akBookCharItDao.insertOrReplaceInTx(((InfoActivity) this.b).charItems);
                return;
            case 2:
            default:
                AkBookActivity.showHalfAd((AkBookActivity) this.b);
                return;
        }
    }
}

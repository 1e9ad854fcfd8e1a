package androidx.core.widget;

import com.dravenex.kindle.gen.AkBookCharItDao;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkSelfDb;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.ui.bookaspect.InfoActivity;

import org.greenrobot.eventbus.EventBus;

import app.books.ReaderPresenter;

/**
 * The app's merged runnables (not part of androidx): code 1 drops the stale cached chapter index
 * of the reader's book and loads the chapters again; codes 3 (a book) and 5 (the detail screen's
 * book) put the book on the shelf and tell the shelf to reload.
 */
public final class d_2 implements Runnable {
    public final int a;
    public final Object b;

    public d_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1: {
                ReaderPresenter presenter = (ReaderPresenter) this.b;
                AkSelfDb.getDaoSession().akBookCharItDao.queryBuilder()
                        .where(AkBookCharItDao.Properties.NovelId.eq(presenter.book.novelId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                presenter.loadChapters();
                return;
            }
            case 3:
                AkBookMa.akBookColl((AksBaseBook) this.b);
                EventBus.getDefault().post(new AkSelfUp());
                return;
            case 5:
            default:
                AkBookMa.akBookColl(((InfoActivity) this.b).currentBook);
                EventBus.getDefault().post(new AkSelfUp());
                return;
        }
    }
}

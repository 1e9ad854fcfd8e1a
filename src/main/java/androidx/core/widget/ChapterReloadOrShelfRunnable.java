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
public final class ChapterReloadOrShelfRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ChapterReloadOrShelfRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ReaderPresenter presenter = (ReaderPresenter) this.target;
                // Every cached row of this novelId is deleted before loadChapters runs. Entities
                // already held by the session are not detached.
                AkSelfDb.getDaoSession().akBookCharItDao.queryBuilder()
                        .where(AkBookCharItDao.Properties.NovelId.eq(presenter.book.novelId))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                presenter.loadChapters();
                return;
            }
            // Here target must be the book itself.
            case 3:
                AkBookMa.akBookColl((AksBaseBook) this.target);
                // The event is posted only after the book is saved, so shelf listeners see it
                // included.
                EventBus.getDefault().post(new AkSelfUp());
                return;
            case 5:
            // Codes other than 1 and 3 use the detail screen's currentBook.
            default:
                AkBookMa.akBookColl(((InfoActivity) this.target).currentBook);
                EventBus.getDefault().post(new AkSelfUp());
                return;
        }
    }
}

package presenter;

import android.os.AsyncTask;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.GenAkBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.BookDbTool;
import com.dravenex.kindle.mylabor.HttpGlobal;
import com.dravenex.kindle.mylabor.bus.AkSelfUp;
import com.dravenex.kindle.reader.readsymbol.CloudLetter;
import com.dravenex.kindle.reader.readsymbol.LetterService;
import com.aksglobal.schoolkind.R;

import org.greenrobot.eventbus.EventBus;

import app.kindle.reader.ChapterFiles;
import base.BasePresenter;
import contract.SayView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the book being listened to and its chapter list for the listening window; the twin of
 * ReaderPresenter for SayWindow.
 */
public final class SayPresenter extends BasePresenter {

    /**
     * This must be set before start(), which reads book.novelId. The other methods return early
     * while it is null.
     */
    public AksBaseBook book;
    public List<AkBookCharIt> chapters = new ArrayList<>();
    /**
     * Collects the subscription token of the chapter request.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Chapters are first taken from ChapterFiles; they are fetched when there are none or the book
     * has an update. Native books open at once, their chapters come from the page reader.
     */
    public final void start() {
        // Nothing stored leaves the current list in place.
        List<AkBookCharIt> cached = ChapterFiles.queryChapters(book.novelId);
        if (cached != null) {
            chapters = cached;
        }
        // Native books are never fetched and bind at once, possibly with an empty list. Their
        // chapters come from the page reader.
        if (!book.isBookNative && (book.bookHasUpdate || chapters.isEmpty())) {
            loadChapters();
        } else {
            ((SayView) view).bindBook(book, chapters);
        }
    }

    public final void loadChapters() {
        HttpGlobal.getHttpGlobal()
                .borneInfoId(book.novelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        // Tracked so release() cancels a request still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public final void onNext(Object o) {
                        GenAkBook genAkBook = (GenAkBook) o;
                        List<AkBookCharIt> list = new ArrayList<>();
                        try {
                            // A missing level anywhere leaves the list empty, which is handled as
                            // a failure below.
                            if (genAkBook != null && genAkBook.data != null && genAkBook.data.volumes != null) {
                                // Volumes are flattened in order; each chapter's index is its position.
                                for (int i = 0; i < genAkBook.data.volumes.size(); i++) {
                                    list.addAll(genAkBook.data.volumes.get(i));
                                }
                                // Indexes run across the whole book. Volumes of 3 and 2 chapters
                                // give 0 to 4.
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).setCurrentIndex(i);
                                }
                            }
                            // An empty list goes through onError(null), which keeps any chapters
                            // already held or dismisses the loading view.
                            if (list.isEmpty()) {
                                onError(null);
                                return;
                            }
                            // The flag is cleared only after a non-empty list, so a failed fetch
                            // is retried on the next start. view.setChapters must come before
                            // bindBook: it stores the list into this presenter, and bindBook
                            // passes that field.
                            book.bookHasUpdate = false;
                            ((SayView) view).setChapters(list);
                            ((SayView) view).bindBook(book, chapters);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Chapters already held are still used; with none the loading view goes.
                        if (chapters == null || chapters.isEmpty()) {
                            ((SayView) view).dismissLoading();
                        } else {
                            ((SayView) view).bindBook(book, chapters);
                        }
                    }
                });
    }

    /**
     * Stores the list and keeps a copy for the next opening, as ReaderPresenter does.
     */
    public final void setChapters(List<AkBookCharIt> chapters) {
        // The field is replaced at once. The stored copy is written later on an AsyncTask
        // background thread.
        this.chapters = chapters;
        AsyncTask.execute(new androidx.core.widget.ChapterIndexShelfDrawerRunnable(chapters, 1));
    }

    /**
     * Saves the book with its current chapter and page to the reading history.
     */
    public final void saveProgress() {
        if (book == null) return;
        BookDbTool.updateDbBook(book);
    }

    public final int getChapterCount() {
        // Before any list exists this returns 0.
        return chapters == null ? 0 : chapters.size();
    }

    /**
     * Starts the download of chapters 1 to range into offline storage, like ReaderPresenter.saveRange.
     */
    public final void saveRange(int range) {
        if (book == null) return;
        AkSnak.snak(R.string.start_save);
        CloudLetter letter = new CloudLetter();
        letter.setName(book.title);
        letter.setId(book.novelId);
        letter.setCover(book.thumbnail);
        // Both ends are inclusive and counting starts at 1: range 50 queues chapters 1 to 50.
        letter.setStart(1);
        letter.setEnd(range);
        // The time the download was queued, in milliseconds since the epoch.
        letter.setDate(System.currentTimeMillis());
        LetterService.serviceBegin(((SayView) view).getHostContext(), letter);
    }

    /**
     * Puts the book on the shelf, tells the shelf to reload, then calls back, like
     * ReaderPresenter.addToShelf.
     */
    public final void addToShelf(Runnable callback) {
        if (book == null) return;
        AkBookMa.akBookColl(book);
        // The event is posted after the book is collected, so a shelf reload can see it.
        EventBus.getDefault().post(new AkSelfUp());
        // callback must not be null. It runs on the caller's thread after the event is posted.
        callback.run();
    }

    @Override
    public final void release() {
        // clear(), unlike dispose(), leaves the container usable, so loadChapters can still run
        // after release.
        disposables.clear();
    }
}

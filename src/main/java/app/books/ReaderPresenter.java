/*
 * Presents a single book in the reader. loadBook takes the book from SharedCache by the intent's
 * id and calls refreshBook, which stamps the read time, saves the book and then shows chapters
 * from local files or fetches them through loadChapters. Chapter lists pass through setChapters;
 * saves, shelf posts and chapter jobs run on AsyncTask's serial executor, and the chapter
 * request's token is disposed by release.
 */
package app.books;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.kindle.reader.ChapterFiles;
import app.kindle.reader.DateFormats;
import app.kindle.reader.SharedCache;
import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mvp.beans.AksBaseBook;
import com.dravenex.kindle.mvp.beans.GenAkBook;
import com.dravenex.kindle.mylabor.AkBookMa;
import com.dravenex.kindle.mylabor.AkConf;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.AkSnak;
import com.dravenex.kindle.mylabor.BookDbTool;
import com.dravenex.kindle.mylabor.HttpGlobal;
import com.aksglobal.schoolkind.R;

import action.ActionView;
import base.BasePresenter;
import contract.BookProvider;
import contract.ReaderView;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class ReaderPresenter extends BasePresenter implements BookProvider {

    /**
     * Null until loadBook finds it in the cache or setBook sets it; refreshBook, loadChapters and
     * setChapters need it non-null.
     */
    public AksBaseBook book;
    public List<AkBookCharIt> chapters = new ArrayList<>();
    /**
     * Collects the subscription token of the chapter request; release disposes it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void loadBook(Intent intent) {
        try {
            String bookId = intent.getStringExtra("PARAM_ID");

            if (!TextUtils.isEmpty(bookId)) {
                SharedCache.getInstance();
                // A null lookup throws on the novelId read below, before bindBook runs.
                book = (AksBaseBook) SharedCache.cache.get(bookId);
                AkConf.setPreviousBook(book.novelId);
                ((ReaderView) view).bindBook(book);
            }

            // book may also be non-null from an earlier load or setBook when the intent has no id.
            if (book != null) {
                refreshBook();
            }
        } catch (Exception e) {
            // Any exception while loading, such as an id missing from the cache, is printed and
            // shown as a load error.
            e.printStackTrace();
            ((ReaderView) view).showLoadError();
        }
    }

    @Override
    public final void saveAsync(SaveJob job) {
        // Without a book the job is dropped silently; saveRange has already shown its start
        // message by then.
        if (book == null) {
            return;
        }

        AsyncTask.execute(new androidx.browser.trusted.SaveOrImportRunnable(this, job, 1));
    }

    public final void loadChapters() {
        // Native books use the chapters already held and skip the request.
        if (book.isBookNative) {
            ((ReaderView) view).showChapters(book, chapters);
            return;
        }

        HttpGlobal.getHttpGlobal()
                .borneInfoId(book.novelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        // Adding the token lets release cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public final void onNext(Object o) {
                        GenAkBook genAkBook = (GenAkBook) o;

                        try {
                            // Any missing level of the response shows a load error and leaves
                            // chapters untouched.
                            boolean fail = genAkBook == null ||
                                    genAkBook.data == null ||
                                    genAkBook.data.volumes == null;
                            if (fail) {
                                ((ReaderView) view).showLoadError();
                                return;
                            }

                            // Volumes are flattened in order: volumes of 3 and 2 chapters give 5
                            // chapters indexed 0 to 4.
                            chapters.clear();

                            for (int i = 0; i < genAkBook.data.volumes.size(); i++) {
                                chapters.addAll(genAkBook.data.volumes.get(i));
                            }

                            for (int i = 0; i < chapters.size(); i++) {
                                AkBookCharIt chapter = chapters.get(i);
                                if (chapter != null) chapter.setCurrentIndex(i);
                            }

                            if (chapters.isEmpty()) {
                                ((ReaderView) view).showLoadError();
                                return;
                            }

                            // realSize records the flattened count, 5 in the example above.
                            book.realSize = chapters.size();

                            // This second pass renumbers every entry; a null entry throws here and
                            // the catch below shows a load error.
                            for (int i = 0; i < chapters.size(); i++) {
                                chapters.get(i).setCurrentIndex(i);
                            }

                            book.bookHasUpdate = false;
                            // setChapters stores the list and queues the background chapter job
                            // before the title check, so both happen even when a load error
                            // follows.
                            setChapters(chapters);

                            if (book == null || TextUtils.isEmpty(book.title)) {
                                ((ReaderView) view).showLoadError();
                                return;
                            }

                            ((ReaderView) view).showChapters(book, chapters);
                        } catch (Exception e) {
                            ((ReaderView) view).showLoadError();
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // A failed request keeps whatever chapters were already held, such as
                        // those read from local files.
                        if (chapters == null || chapters.isEmpty()) {
                            ((ReaderView) view).showLoadError();
                        } else {
                            ((ReaderView) view).showChapters(book, chapters);
                        }
                    }
                });
    }

    /**
     * Needs book non-null. Local chapters are read first; a book flagged as updated is reloaded on
     * a background runnable, a non-native book with local chapters shows them at once, and every
     * other case, including native books, goes to loadChapters.
     */
    @Override
    public final void refreshBook() {
        chapters = ChapterFiles.queryChapters(book.novelId);
        boolean unCheck = AkBookMa.isSelf(book.novelId);
        ((ReaderView) view).showSelfState(unCheck);
        String title = book.title;
        ((ReaderView) view).onBookLoaded();
        book.readTime = DateFormats.currentDate();
        book.readMills = System.currentTimeMillis();
        // Read time and millis are stamped and persisted before the chapter choice, so the record
        // is saved whichever branch follows.
        BookDbTool.updateDbBook(book);


        if (book.bookHasUpdate) {
            AsyncTask.execute(new androidx.core.widget.ChapterReloadOrShelfRunnable(this, 1));
        } else if (chapters != null && !chapters.isEmpty() && !book.isBookNative) {
            if (!book.isBookNative) {
                book.realSize = chapters.size();
                ((ReaderView) view).showChapters(book, chapters);
            }
        } else {
            loadChapters();
        }
    }

    @Override
    public final void saveReadRecord() {
        if (book == null) return;
        // Posts AkSelfUp from the AsyncTask executor rather than the calling thread.
        AsyncTask.execute(new SelfUpPoster());
    }

    @Override
    public final void saveRange(int range) {
        // The start message is shown before saveAsync checks for a book.
        AkSnak.snak(R.string.start_save);
        saveAsync(new SaveLetterCallback(this, range));
    }

    @Override
    public final int getChapterCount() {
        // A null list counts as 0 chapters.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public final AksBaseBook getBook() {
        return book;
    }

    @Override
    public final void setBook(AksBaseBook book) {
        this.book = book;
    }

    @Override
    public final List<AkBookCharIt> getChapters() {
        return chapters;
    }

    @Override
    public final void setChapters(List<AkBookCharIt> chapters) {
        this.chapters = chapters;

        AsyncTask.execute(new androidx.core.widget.ChapterIndexShelfDrawerRunnable(chapters, 1));

        // Only native books tell the view of the change here.
        if (book.isBookNative) {
            ((ReaderView) view).onChaptersChanged(chapters);
        }
    }

    /**
     * Puts the open book on the shelf, tells the shelf, then reports back.
     */
    @Override
    public final void addToShelf(ActionView.RefreshCallback callback) {
        AkBookMa.akBookColl(book);
        saveReadRecord();
        // onRefresh runs right after the event is queued, possibly before it is posted.
        callback.onRefresh();
    }

    @Override
    public final void addMark(AkSeeMk mark) {
        AkBookMa.akMkIn(mark);
    }

    @Override
    public final void removeMark(AkSeeMk mark) {
        AkBookMa.akMkOut(mark);
    }

    @Override
    public final void release() {
        // dispose, unlike clear, also disposes any token added later, so a request started after
        // release is cancelled on subscribe.
        disposables.dispose();
    }


    /**
     * Unit of work that saveAsync hands off together with this presenter.
     */
    public interface SaveJob {
        void execute();
    }
}

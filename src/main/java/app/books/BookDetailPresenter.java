/*
 * Fetches the data behind a book detail screen: its categories, its book info, one chapter's
 * content and related books. Each request runs through HttpGlobal on the io scheduler and delivers
 * its result on the Android main thread to the view, cast to BookDetailView. The last results are
 * kept in public fields, so the error handlers of loadBookCates and loadSameBooks can show the
 * last good value. openChapter reads the list that setChapters stored and does nothing until that
 * list holds entries. A fetched chapter gets a time one hour past now and its list position, is
 * shown, and is handed to ChapterSaveRunnable for saving in the background.
 */
package app.books;

import android.annotation.SuppressLint;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.BookCates;
import com.dravenex.kindle.mvp.beans.DataOfAkBook;
import com.dravenex.kindle.mvp.beans.GenAkBook;
import com.dravenex.kindle.mvp.beans.GenCharCon;
import com.dravenex.kindle.mvp.beans.GenSameBook;
import com.dravenex.kindle.mvp.beans.SameBookBase;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.HttpGlobal;
import com.dravenex.kindle.mylabor.Threader;
import com.dravenex.kindle.mylabor.spoken.ToolSpoken;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import contract.BookDetailContract;
import contract.BookDetailView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class BookDetailPresenter extends BasePresenter implements BookDetailContract {
    /**
     * Last categories received. It stays null until the first onNext, and onError shows it only
     * when it is set.
     */
    public BookCates bookCates;
    public GenSameBook sameBook;
    /**
     * Set only by setChapters. openChapter indexes it with the passed chapter's getCurrentIndex.
     */
    public List<AkBookCharIt> chapterList;

    @Override
    public void loadBookCates(String novelId) {
        HttpGlobal.getHttpGlobal().borneBookCates(novelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public void onNext(Object val) {
                        // onNext only stores the value and shows nothing. The view is updated
                        // once, in onComplete, with the last value emitted.
                        bookCates = (BookCates) val;
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure, a value stored by an earlier onNext is still shown. With
                        // none, the view gets nothing, not even an error.
                        if (bookCates != null) {
                            ((BookDetailView) view).showBookCates(bookCates);
                        }
                    }
                    @Override
                    public void onComplete() {
                        // onComplete shows the categories only while a view is attached.
                        if (bookCates != null && view != null) {
                            ((BookDetailView) view).showBookCates(bookCates);
                        }
                    }
                });
    }

    @Override
    public void loadBookInfo(String bookId) {
        HttpGlobal.getHttpGlobal().borneInfoId(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public void onError(Throwable e) {
                        ((BookDetailView) view).showLoadError();
                    }

                    @Override
                    public void onNext(Object val) {
                        GenAkBook akBook = (GenAkBook) val;
                        // A null response or null data shows nothing and reports no error, so the
                        // screen stays as it was.
                        if (akBook == null) {
                            return;
                        }
                        DataOfAkBook bookData = akBook.data;
                        if (bookData == null) {
                            return;
                        }
                        if (view != null) {
                            ((BookDetailView) view).showBookInfo(bookData);
                        }
                    }
                });
    }

    @Override
    public void setChapters(ArrayList<AkBookCharIt> chapters) {
        chapterList = chapters;
    }

    @Override
    public void openChapter(AkBookCharIt akBookCharIt) {
        // Returns before any request when setChapters has not been called or was given an empty
        // list.
        if (chapterList == null || chapterList.isEmpty()) {
            return;
        }
        // The request uses the passed chapter's novelId and chapterId; the background save is
        // given the list's entry of that chapter.
        final AkBookCharIt akBookChapter = chapterList.get(akBookCharIt.getCurrentIndex());
        // If getCurrentIndex is outside chapterList, the get above throws before the request is
        // made and outside the try below.
        HttpGlobal.getHttpGlobal().borneInfoCharSee(akBookCharIt.novelId, akBookCharIt.chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public void onError(Throwable e) {
                        ((BookDetailView) view).showLoadError();
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onNext(Object val) {
                        GenCharCon genCharCon = (GenCharCon) val;
                        // Any exception here, such as a null data, shows the error view instead of
                        // the chapter.
                        try {
                            long curTime = System.currentTimeMillis();
                            // The stored time is now plus 3,600,000 ms. At now = 1,000,000 it is
                            // 4,600,000.
                            genCharCon.data.setTimeMillis(curTime + TimeUnit.HOURS.toMillis(1));
                            // The position comes from the chapter passed to openChapter, not from
                            // the list entry.
                            genCharCon.data.setChaPos(akBookCharIt.getCurrentIndex());
                            // The view first gets the chapter with the name from the response.
                            // After the save is scheduled it gets it again with the list entry's
                            // name.
                            final String title = genCharCon.data.chapterName;
                            ((BookDetailView) view).showChapter(genCharCon, title);
                            // Saving runs through Threader.runInBackground. Kind 0 makes ChapterSaveRunnable
                            // write the chapter content.
                            Threader.runInBackground(new ChapterSaveRunnable(akBookChapter, genCharCon, 0));
                            ((BookDetailView) view).showChapter(genCharCon, akBookChapter.chapterName);
                        } catch (Exception e) {
                            ((BookDetailView) view).showLoadError();
                        }
                    }

                    // The Disposable is not stored, so release has nothing to cancel for this
                    // request.
                    @Override
                    public void onSubscribe(Disposable subscription) {
                    }
                });
    }

    @Override
    public void loadSameBooks(String novelId) {
        // The id is passed through ToolSpoken.toSimplified before the request.
        String encodeName = com.dravenex.kindle.mylabor.spoken.ToolSpoken.toSimplified(novelId);
        HttpGlobal.getHttpGlobal().getSameBaseBooks(encodeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer() {
                    @Override
                    public void onError(Throwable t) {
                        // The error view appears only when no related-books result has been
                        // stored. Otherwise the screen keeps what it already shows.
                        if (sameBook == null) {
                            ((BookDetailView) view).showSameLoadError();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        SameBookBase sameBookBase = (SameBookBase) o;
                        // The value is stored before it is checked. A null data replaces an
                        // earlier result, and a later failure then shows the error view.
                        sameBook = sameBookBase.data;
                        // Both author and novel must be present for the list to be shown. If
                        // either is null, the empty view appears.
                        if (sameBook == null || sameBook.author == null || sameBook.novel == null) {
                            ((BookDetailView) view).showSameEmpty();
                        } else {
                            ((BookDetailView) view).showSameBooks(sameBook);
                        }
                    }
                });
    }

    /**
     * Nothing is released. The requests in this presenter keep no Disposable.
     */
    @Override
    public void release() {
    }
}

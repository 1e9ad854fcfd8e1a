/*
 * Saves a range of a book's chapters to local files one at a time. The constructor collects the
 * chapters in the CloudLetter's start-to-end range that have no file yet; localLetter starts the
 * loop; downloadNext picks the next unsaved chapter and hands it to the two-argument
 * findLetterChar, which fetches it over HTTP and writes it with ChapterFiles. Each saved or failed
 * chapter leaves letterChars, and the loop calls downloadNext again until the list is empty.
 * downloadRunning gates every progress callback, and the CompositeDisposable collects
 * subscriptions so letterDowned can stop them. Subclasses supply the ILetter reporting callbacks
 * such as letterFail, letterDownCancel, letterPending and realLetterCloud.
 */
package com.dravenex.kindle.reader.readsymbol;

import android.text.TextUtils;

import app.kindle.reader.ChapterFiles;
import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.GenCharCon;
import com.dravenex.kindle.mylabor.AkObServer;
import com.dravenex.kindle.mylabor.HttpGlobal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 本地预下载功能
 */
public abstract class AkLetter implements ILetter {

    //下载的实体
    private CloudLetter cloudLetter;
    //是否还需要下载
    private boolean downloadRunning = false;
    //实体id
    private int id;
    //下载标志类
    private CompositeDisposable disposable;
    //未下载的章节集合
    private List<LetterChar> letterChars;
    //是否已没有可下载的章节
    private boolean allSaved = false;

    /**
     * Builds the pending chapter list on the io scheduler and delivers the result on the main
     * thread; the download loop itself only starts once localLetter sets downloadRunning.
     */
    public AkLetter(int id, CloudLetter cloudLetter) {
        this.id = id;
        this.cloudLetter = cloudLetter;
        letterChars = new ArrayList<>();
        // The disposable must exist before the load is subscribed, because the load's onSubscribe
        // adds its subscription to it.
        disposable = new CompositeDisposable();
        //加载章节集合
        Observable.<CloudLetter>create(emitter -> loadLetterChars(cloudLetter, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer<CloudLetter>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed chapter query is recorded on the same isRight flag the success
                        // path tests, and is then reported as a failure.
                        cloudLetter.setRight(false);
                        letterFail(cloudLetter);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(CloudLetter cloudLetter) {
                        // letterChars.get(0) throws on an empty list, so this branch relies on
                        // isRight() meaning at least one chapter still needs saving;
                        // startLetterChar does nothing until downloadRunning is true.
                        if (cloudLetter.isRight()) {
                            realLetterCloud(cloudLetter);
                            //开始下载
                            startLetterChar(letterChars.get(0));
                        } else {
                            letterDownCancel(cloudLetter);
                        }
                    }
                });
    }

    @Override
    public void letterDowned() {
        if (!disposable.isDisposed()) {
            // Disposing every collected subscription stops delivery from the pending load, the
            // chapter lookup and any request in flight, so their observers get no further events.
            disposable.dispose();
        }
        downloadRunning = false;
        letterDownCancel(cloudLetter);
        // Emptying the list makes letterIfDone true, so a later localLetter call returns at once;
        // nothing in this class refills the list after the constructor's load.
        if (!letterIfDone()) {
            letterChars.clear();
        }
    }

    @Override
    public boolean isLetterSaved() {
        // Reports whether the download loop is active, set in localLetter and cleared in
        // letterDowned, not whether any file exists.
        return downloadRunning;
    }

    @Override
    public CloudLetter getCloudLetter() {
        return cloudLetter;
    }

    @Override
    public boolean letterIfDone() {
        // Also true before the constructor's background load has delivered, and when that load
        // found no unsaved chapter.
        return letterChars.isEmpty();
    }

    @Override
    public int loadLetterId() {
        return id;
    }

    @Override
    public void localLetter(Scheduler scheduler) {
        // Nothing is left to save, so the download never starts and downloadRunning stays as it was.
        if (letterIfDone()) {
            return;
        }
        if (disposable.isDisposed()) {
            // A disposed CompositeDisposable disposes anything added to it later, so new
            // subscriptions need a fresh one.
            disposable = new CompositeDisposable();
        }
        // downloadRunning must be set before downloadNext, because every progress callback returns early while it
        // is false.
        downloadRunning = true;
        downloadNext(scheduler);
    }

    /**
     * 将非联网等错误进行缓投处理
     */
    private void errorDown(final Scheduler scheduler) {
        // Errors that arrive after the loop was stopped are ignored.
        if (!downloadRunning) {
            return;
        }
        if (letterIfDone()) {
            //当前下载队列已完成
            letterDowned();
            // letterDowned has already reported letterDownCancel; a run that saved no chapter is
            // then also reported as failed, otherwise cancel is reported a second time.
            if (cloudLetter.getSuccess() == 0) {
                letterFail(cloudLetter);
            } else {
                letterDownCancel(cloudLetter);
            }
        } else {
            // The caller has already removed the failed chapter, so the next pick moves on instead
            // of retrying it.
            downloadNext(scheduler);
        }
    }

    private Observable<LetterChar> findLetterChar() {
        // There is no subscribeOn, so findUnfinishedChar and its file checks run synchronously on
        // the thread that subscribes in downloadNext.
        return Observable.<LetterChar>create(emitter -> findUnfinishedChar(emitter));
    }

    /**
     * 执行章节实体对应的下载工作(读取到本地或者发起网络请求)
     * 网络请求包括多种错误
     */
    private synchronized void findLetterChar(final LetterChar letterChar, final Scheduler scheduler) {
        // Runs under the object lock together with delLetterChar and downloadNext, so list changes from
        // callbacks do not interleave with it.
        startLetterChar(letterChar);//通知当前章节开始下载
        // beginWordFilter runs first on the given scheduler, and an existing file ends the chain
        // with an error so no request is sent; otherwise the chapter is requested by book id and
        // chapter id and the result is handled on the main thread.
        Observable.<LetterChar>create(emitter -> beginWordFilter(letterChar, emitter))
                .flatMap(chapter -> HttpGlobal.getHttpGlobal()
                        .borneInfoCharSee(
                                letterChar.getId(),
                                letterChar.getCurUrl()))
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AkObServer<GenCharCon>() {
                    @Override
                    public void onError(Throwable e) {
                        // The chapter leaves the list on any error, so each chapter is tried at
                        // most once per run.
                        delLetterChar(letterChar);
                        // A chapter whose file already exists also arrives here, with message
                        // beginWordBean, and goes through errorDown.
                        if (TextUtils.equals(e.getMessage(),
                                "typefaceDown")) {
                            //因字体下载而停止时，不执行错误逻辑
                            onChapterFinished(scheduler, false);
                        } else {
                            errorDown(scheduler);//错误缓投逻辑
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    // On success the content is stamped with an expiry one hour ahead (now plus
                    // 3,600,000 ms), plus the chapter index and chapter id, and is then written to
                    // a local file.
                    @Override
                    public void onNext(GenCharCon genCharCon) {
                        // An exception while saving is handled as a failed chapter, as in onError.
                        try {
                            //给定缓存的章节一个缓存时间
                            genCharCon.data.setTimeMillis(System.currentTimeMillis() +
                                    TimeUnit.HOURS.toMillis(1)
                            );
                            //设置索引位置
                            genCharCon.data.setChaPos(letterChar.getCurrent());
                            //设置章节id
                            genCharCon.data.setChapterId(String.valueOf(letterChar.getCurUrl()));
                            //本地文件保存
                            ChapterFiles.saveChapter(letterChar.getCurUrl(), letterChar.getCurrent(),
                                    letterChar.getNowTitle(),
                                    genCharCon.data.getDurChapterContent());
                            // Removal must come before onChapterFinished, which decides between
                            // finishing and continuing by whether the list is empty.
                            delLetterChar(letterChar);
                            //sent 成功的标示到控制层
                            onChapterFinished(scheduler, true);
                        } catch (Exception e) {
                            // Calls this observer's own onError, so a save failure removes the
                            // chapter and goes through errorDown unless its message is
                            // typefaceDown.
                            onError(e);
                        }
                    }
                });
    }

    private synchronized void delLetterChar(LetterChar letterChar) {
        // Removing a chapter that is no longer in the list has no effect, so the error path and
        // success path can both remove it.
        letterChars.remove(letterChar);
    }

    /**
     * 判断当前章节是否已存在本地文件，已存在则发出错误
     */
    static void beginWordFilter(LetterChar letterChar, ObservableEmitter<LetterChar> emitter) throws Exception {
        // Checks with hasLetterChapterFile on the LetterChar, while loadLetterChars checks with
        // hasChapterFile on the book chapter.
        if (!ChapterFiles.hasLetterChapterFile(letterChar)) {
            emitter.onNext(letterChar);
        } else {
            emitter.onError(new Exception("beginWordBean"));
        }
        // After an onError, RxJava's create emitter ignores this onComplete, so the stream ends
        // only once.
        emitter.onComplete();
    }

    /**
     * 寻找出未进行本地存储的章节
     */
    private void findUnfinishedChar(ObservableEmitter<LetterChar> emitter) throws Exception {
        LetterChar letterChar = null;
        // Iterates over a copy because delLetterChar removes from letterChars during the loop;
        // chapters that already have a file are dropped on the way, so the scan also prunes the
        // list.
        for (LetterChar letterCharA : new ArrayList<>(letterChars)) {
            if (!(ChapterFiles.hasLetterChapterFile(letterCharA))) {
                letterChar = letterCharA;
                break;
            } else {
                delLetterChar(letterCharA);
            }
        }
        // Emits null when every chapter already has a file; downloadNext treats null as no chapter left
        // to fix.
        emitter.onNext(letterChar);
    }

    /**
     * 章节实体起始等加载
     */
    private void loadLetterChars(CloudLetter letter, ObservableEmitter<CloudLetter> emitter) throws Exception {
        List<AkBookCharIt> bookChapters = ChapterFiles.queryChapters(letter.getBookId());
        if (null != bookChapters && !bookChapters.isEmpty()) {
            // start and end are inclusive indexes into the queried list. For example, start 3 and
            // end 5 build entries for indexes 3, 4 and 5; if index 4 already has a file, two
            // entries remain and saveCount is 2. With no chapters found, saveCount is 0.
            for (int start = letter.getStart(); start <= letter.getEnd(); start++) {
                LetterChar letterChar = new LetterChar();
                letterChar.setTitle(letter.getName());
                letterChar.setId(letter.getBookId());
                letterChar.setCurrent(bookChapters.get(start).getCurrentIndex());
                letterChar.setNowTitle(bookChapters.get(start).getDurChapterName());
                letterChar.setCurUrl(bookChapters.get(start).chapterId);
                if (!ChapterFiles.hasChapterFile(bookChapters.get(start))) {
                    letterChars.add(letterChar);
                }
            }
        }
        letter.setSaveCount(letterChars.size());
        // Emits once without completing; the constructor's observer acts on this single value.
        emitter.onNext(letter);
    }

    private void onChapterFinished(final Scheduler scheduler, boolean saveIf) {
        // Results that arrive after letterDowned are ignored.
        if (!downloadRunning) {
            return;
        }
        if (saveIf) {
            // Only saved chapters are counted; a typefaceDown stop passes false.
            cloudLetter.successCountAdd();
        }
        if (letterIfDone()) {
            // letterDowned already calls letterDownCancel, so listeners get it twice on this path.
            letterDowned();
            letterDownCancel(cloudLetter);
        } else {
            // Progress for the whole letter is reported before the next chapter is picked.
            letterPending(cloudLetter);
            downloadNext(scheduler);
        }
    }

    private void startLetterChar(LetterChar letterChar) {
        // Stays silent until localLetter has started the loop.
        if (!downloadRunning) {
            return;
        }
        letterPending(letterChar);
    }

    /**
     * 判断是否下载该章节
     */
    private synchronized void downloadNext(final Scheduler scheduler) {
        // An empty list means every chapter was handled; onChapterFinished and errorDown end the
        // run themselves.
        if (letterIfDone()) {
            return;
        }

        // Once no unsaved chapter is found, allSaved stays true for this object and further
        // scheduling stops.
        if (!allSaved) {
            findLetterChar().subscribe(new AkObServer<LetterChar>() {
                @Override
                public void onError(Throwable e) {
                    // A failed lookup is reported, but downloadRunning stays set and nothing
                    // further is scheduled.
                    letterFail(cloudLetter);//错误展示给用户
                }

                @Override
                public void onNext(LetterChar letterChar) {
                    if (letterChar != null) {
                        //进行章节下载
                        findLetterChar(letterChar, scheduler);
                    } else {
                        allSaved = true;
                    }
                }
            });
        }
    }

}

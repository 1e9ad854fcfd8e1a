/*
 * Contract between the chapter download loop and its reporting side: state queries, start and stop
 * calls, and callbacks for failure, cancellation, per-chapter and per-letter progress, and a
 * finished load.
 */
package com.dravenex.kindle.reader.readsymbol;

import io.reactivex.Scheduler;

/**
 * 章节下载接口
 */
public interface ILetter {

    CloudLetter getCloudLetter();

    boolean isLetterSaved();

    void letterFail(CloudLetter letter);

    void letterDownCancel(CloudLetter letter);

    void letterDowned();

    boolean letterIfDone();

    int loadLetterId();

    void localLetter(Scheduler scheduler);

    void realLetterCloud(CloudLetter letter);

    void letterPending(LetterChar letterChar);

    void letterPending(CloudLetter letter);
}

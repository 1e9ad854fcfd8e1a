/*
 * Save job that builds a CloudLetter for the reader's open book, from start 1 to the requested end
 * and stamped with the current time, and starts LetterService with the view's host. For
 * saveRange(50) the letter runs from 1 to 50.
 */
package app.books;

import com.dravenex.kindle.reader.readsymbol.CloudLetter;
import com.dravenex.kindle.reader.readsymbol.LetterService;

import contract.ReaderView;

public final class SaveLetterCallback implements ReaderPresenter.SaveJob {

    public final int end;
    public final int start = 1;
    public final ReaderPresenter reader;

    public SaveLetterCallback(ReaderPresenter reader, int range) {
        this.reader = reader;
        this.end = range;

    }

    @Override
    public final void execute() {
        // Needs presenter.book non-null; saveAsync returns before queueing when it is null.
        ReaderPresenter presenter = reader;
        CloudLetter letter = new CloudLetter();
        letter.setName(presenter.book.title);
        letter.setId(presenter.book.novelId);
        letter.setCover(presenter.book.thumbnail);
        letter.setStart(start);
        letter.setEnd(end);
        letter.setDate(System.currentTimeMillis());
        LetterService.serviceBegin(((ReaderView) presenter.view).provideHost(), letter);
    }
}

package contract;

import android.content.Intent;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AkSeeMk;
import com.dravenex.kindle.mvp.beans.AksBaseBook;

import java.util.List;

import action.ActionView;
import app.books.ReaderPresenter;

/**
 * Reader presenter (ReaderPresenter): holds the open book and its chapter list.
 */
public interface BookProvider {
    /**
     * Takes the book named by the intent's PARAM_ID from SharedCache.
     */
    void loadBook(Intent intent);

    void saveAsync(ReaderPresenter.SaveJob job);

    void refreshBook();

    /**
     * Tells the shelf that the open book changed (posts AkSelfUp).
     */
    void saveReadRecord();

    /**
     * Downloads chapters 1..range for offline reading.
     */
    void saveRange(int range);

    int getChapterCount();

    AksBaseBook getBook();

    void setBook(AksBaseBook book);

    List<AkBookCharIt> getChapters();

    void setChapters(List<AkBookCharIt> chapters);

    void addMark(AkSeeMk mark);

    void removeMark(AkSeeMk mark);

    /**
     * Puts the open book on the shelf, then calls callback.onRefresh().
     */
    void addToShelf(ActionView.RefreshCallback callback);
}

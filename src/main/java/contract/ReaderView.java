package contract;

import android.content.Context;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AksBaseBook;

import java.util.List;

/**
 * The reader screen.
 */
public interface ReaderView {
    void bindBook(AksBaseBook book);

    void showChapters(AksBaseBook book, List<AkBookCharIt> chapters);

    void showLoadError();

    /**
     * inShelf is true when the book is on the shelf.
     */
    void showSelfState(boolean inShelf);

    void onBookLoaded();

    void onChaptersChanged(List<AkBookCharIt> chapters);

    /**
     * The context that starts the chapter download service.
     */
    Context provideHost();

    void onPageIdle();

    void applyColorTheme();

    void refreshPageView();

    void refreshReader();

    void restartSpeedAnim();
}

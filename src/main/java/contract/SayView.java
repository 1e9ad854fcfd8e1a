package contract;

import android.content.Context;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.AksBaseBook;

import java.util.List;

/**
 * The listening window (SayWindow), as SayPresenter and the listening code see it; the page
 * reader's own callbacks are in PageLoader.Callback.
 */
public interface SayView {
    /**
     * The book and its chapters are ready: fill the header and open the page reader.
     */
    void bindBook(AksBaseBook book, List<AkBookCharIt> chapters);

    /**
     * A freshly loaded chapter list; the window stores it through the presenter. (The page reader
     * calls it too, as PageLoader.Callback, for the chapters of a native book.)
     */
    void setChapters(List<AkBookCharIt> chapters);

    void onChapterListReady(List<AkBookCharIt> chapters);

    void onChapterPicked(int chapter);

    void onPageStart();

    void onReady();

    void onWakeUp();

    void onStopped();

    void onIdle();

    /**
     * Starts speaking the current page, or restarts the service on it.
     */
    void tryStartSay();

    void setCurrentBook(AksBaseBook book);

    void setPaused(boolean paused);

    void applyPageMode();

    void dismissLoading();

    /**
     * The context that starts the speech and chapter download services.
     */
    Context getHostContext();
}

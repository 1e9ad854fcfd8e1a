package bookcallback;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;

import java.util.List;

/**
 * Posted to the main thread when the presenter hands over a new chapter list: the drawer's list
 * shows it and the reader re-reads the current chapter.
 */
public final class ChapterListRunnable implements Runnable {
    public final AkBookActivity activity;
    public final List<AkBookCharIt> chapters;

    public ChapterListRunnable(AkBookActivity activity, List<AkBookCharIt> chapters) {
        this.activity = activity;
        this.chapters = chapters;
    }

    @Override
    public void run() {
        // The list is replaced before notify, so the redraw shows the new chapters. This must run
        // on the main thread.
        activity.pagesAdapter.chapters = chapters;
        activity.pagesAdapter.notifyDataSetChanged();
        // With no page controller, only the drawer list is updated.
        if (activity.pageController != null) {
            activity.pageController.refreshChapter();
        }
    }
}

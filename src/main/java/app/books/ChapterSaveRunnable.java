/*
 * Runs on a background thread to save a fetched chapter with ChapterFiles.saveChapter. The chapter
 * entry and the response are held as plain Objects and cast in run.
 */
package app.books;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;
import com.dravenex.kindle.mvp.beans.GenCharCon;

// kind 为 0 时保存章节内容，其他值不做任何事
public final class ChapterSaveRunnable implements Runnable {
    /**
     * Selects the branch in run. 0 saves a chapter; any other value does nothing.
     */
    public final int kind;
    /**
     * For kind 0, first must be an AkBookCharIt and second a GenCharCon, or the casts in run throw
     * ClassCastException.
     */
    public final Object first;
    public final Object second;
    public ChapterSaveRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AkBookCharIt akBookCharIt = (AkBookCharIt) first;
                GenCharCon genCharCon = (GenCharCon) second;
                // The id, index and name come from the list entry. The content comes from the
                // response's data.
                app.kindle.reader.ChapterFiles.saveChapter(akBookCharIt.getChapterId(), akBookCharIt.getCurrentIndex(), akBookCharIt.getDurChapterName(), genCharCon.data.getDurChapterContent());
                return;
            }
        }
    }
}

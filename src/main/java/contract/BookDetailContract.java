package contract;

import com.dravenex.kindle.mvp.beans.AkBookCharIt;

import java.util.ArrayList;

/**
 * Book detail presenter (BookDetailPresenter).
 */
public interface BookDetailContract {
    void loadBookCates(String novelId);

    void loadBookInfo(String novelId);

    /**
     * Must be called before openChapter.
     */
    void setChapters(ArrayList<AkBookCharIt> chapters);

    /**
     * Fetches the chapter for the preview; needs setChapters first.
     */
    void openChapter(AkBookCharIt chapter);

    /**
     * Books of the same author and books read alongside; the argument is a novelId or a title.
     */
    void loadSameBooks(String novelId);
}

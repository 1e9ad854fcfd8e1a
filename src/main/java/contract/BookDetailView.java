/*
 * Display methods of the book detail screen: categories, book info, a chapter preview with its
 * title, the similar-books list with its own empty and error states, a loading indicator, and
 * hiding the favourite button.
 */
package contract;

import com.dravenex.kindle.mvp.beans.BookCates;
import com.dravenex.kindle.mvp.beans.DataOfAkBook;
import com.dravenex.kindle.mvp.beans.GenCharCon;
import com.dravenex.kindle.mvp.beans.GenSameBook;

/**
 * The book detail screen.
 */
public interface BookDetailView {
    void showBookCates(BookCates cates);

    void showBookInfo(DataOfAkBook data);

    void showLoadError();

    void showChapter(GenCharCon charCon, String title);

    void showSameBooks(GenSameBook sameBook);

    void showSameEmpty();

    void showSameLoadError();

    void showLoading();

    void hideLoading();

    void hideFavoriteButton();
}

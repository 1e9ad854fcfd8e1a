package callbacks;

import com.dravenex.kindle.mvp.beans.UrbanBook;

/**
 * Receives a tap on a book of a store or search list (AnotherAdapter, CityBangAdapter,
 * LauncherBaseAdapter, XunBangAdapter).
 */
public interface AnotherListener {
    /**
     * Only the tapped book is passed; no list position.
     */
    void onBookClick(UrbanBook book);
}

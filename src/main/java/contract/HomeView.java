/*
 * Shelf screen callback that receives the list of books to show on the shelf.
 */
package contract;

import com.dravenex.kindle.mvp.beans.AksBaseBook;

import java.util.List;

/**
 * The shelf screen.
 */
public interface HomeView {
    void showBooks(List<AksBaseBook> books);
}

package listener;

import com.dravenex.kindle.mvp.beans.AksBaseBook;

/**
 * Receives a tap on a ranked or category book with its position in the list.
 */
public interface BangListener {
    void onItemClick(AksBaseBook book, int position);
}

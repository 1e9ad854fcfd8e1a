package callback;

import com.dravenex.kindle.mvp.beans.AksBaseBook;

/**
 * Receives a tap on a book of a hashtag or category list with its position in the list.
 */
public interface CheckItemListener {
    /**
     * position is the index of book in the tapped list.
     */
    void onItemClick(AksBaseBook book, int position);
}

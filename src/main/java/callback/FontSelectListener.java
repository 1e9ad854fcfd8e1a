package callback;

import com.dravenex.kindle.reader.readsymbol.CloudDetail;

/**
 * Receives the pick of a downloadable item (voice or font) with its position in the list.
 */
public interface FontSelectListener {
    /**
     * position is the index of detail in the list it was picked from.
     */
    void onItemClick(int position, CloudDetail detail);
}

package scroll;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.kindle.ui.booksort.TaxonFragment;

/**
 * Scroll listener of a category page's list; the fragment's refresh layout does the paging, so
 * scrolling itself starts nothing.
 */
public final class TaxonScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Holds the fragment only; no scroll callback is overridden, so scrolling triggers no load.
     */
    public final TaxonFragment fragment;

    public TaxonScrollListener(TaxonFragment fragment) {
        this.fragment = fragment;
    }
}

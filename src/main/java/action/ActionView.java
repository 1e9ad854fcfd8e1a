package action;

/**
 * Holds the callback type of BookProvider.addToShelf.
 */
public interface ActionView {
    /**
     * Takes no arguments: the callback signals only that a refresh is due.
     */
    interface RefreshCallback {
        void onRefresh();
    }
}

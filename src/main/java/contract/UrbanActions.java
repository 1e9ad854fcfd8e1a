package contract;

/**
 * Store lists (UrbanPresenter): index 1 finished, 2 latest updates, 4 new books; size is the channel.
 */
public interface UrbanActions {
    void loadUrbanBooks(int index, int size);
}

package contract;

/**
 * Store lists (UrbanPresenter): type 1 finished, 2 latest updates, 4 new books; sex is the channel.
 */
public interface UrbanActions {
    void loadUrbanBooks(int type, int sex);
}

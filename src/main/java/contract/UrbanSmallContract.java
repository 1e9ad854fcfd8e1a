package contract;

/**
 * Store home of one channel (UrbanSmallPresenter): sex 0 male, 1 female.
 */
public interface UrbanSmallContract {
    void loadUrbanSmall(int sex);
}

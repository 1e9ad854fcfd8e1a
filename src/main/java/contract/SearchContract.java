package contract;

/**
 * Search (SearchPresenter).
 */
public interface SearchContract {
    boolean isLoading();

    /**
     * Hot list of the channel: sex 0 male, 1 female.
     */
    void loadSug(int sex);

    /**
     * Suggestions for the typed text.
     */
    void bornePop(String typed);

    /**
     * Results for the keyword; page counts from 1.
     */
    void loadBooks(String keyword, int page);
}

package contract;

/**
 * Books carrying a hashtag (CheckPresenter).
 */
public interface CheckActions {
    boolean isLoading();

    void loadCheck(String hashtag, int page, boolean append);

    /**
     * True once the last loaded page was the final one.
     */
    boolean isLastPage();
}

package contract;

/**
 * Shelf presenter (HomePresenter): loadHome fills the shelf, reload re-reads it from the database.
 */
public interface HomeActions {
    void loadHome();

    void reload();
}

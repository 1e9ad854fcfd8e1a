/*
 * Loads the category hub and the ranking list of its ranking tabs, and offers a stop call.
 */
package contract;

/**
 * Category hub (HomeTaxonPresenter).
 */
public interface HomeTaxonContract {
    void loadHomeTaxon();

    void loadBangList();

    void stop();
}

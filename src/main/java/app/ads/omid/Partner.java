package app.ads.omid;

/**
 * The Partner object contains the partner name and version.
 */

public final class Partner {

    public final String name;
    public final String version;


    /**
     * Name and version are fixed, so every instance carries the same values.
     */
    public Partner() {
        name = "Tradplus";
        version = "40.11.9.0.1";
    }


}

package app.ads.omid;

import java.net.URL;

/**
 * A verification script resource: the script URL, the vendor key and optional verification parameters.
 */

public final class VerificationScriptResource {

    public final URL resourceUrl;
    public final String vendorKey;
    public final String verificationParameters;

    /**
     * The arguments are stored exactly as given, with no checks for null or an empty vendor key.
     */
    public VerificationScriptResource(URL resourceUrl, String vendorKey, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }


}

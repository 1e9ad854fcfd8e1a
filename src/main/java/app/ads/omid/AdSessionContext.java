/*
 * Holds the data of one ad session, built entirely in the constructor. The constructor copies the
 * given verification scripts into its own list and also files each script under a newly generated
 * random UUID string, so building two contexts from one list gives different ids.
 */
package app.ads.omid;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.iab.omid.library.tradplus.adsession.AdSessionContextType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Holds the partner, web view, verification scripts and related data of an ad session.
 * Each verification script is also stored under a random id.
 */

public final class AdSessionContext {

    public final ArrayList verificationScripts;
    public final Partner partner;
    public final WebView webView;
    public final AdSessionContextType contextType;
    /**
     * Keys are random UUID strings unrelated to the script's contents; the values are the same
     * script objects held in verificationScripts.
     */
    public final HashMap scriptsById;
    public final String customReferenceData;
    @Nullable
    public final String contentUrl;
    @Nullable
    public final String customData;

    public AdSessionContext(Partner partner, WebView webView, String customReferenceData, List verificationScripts, @Nullable String contentUrl, AdSessionContextType contextType) {
        this.verificationScripts = new ArrayList<>();
        this.scriptsById = new HashMap<>();
        this.partner = partner;
        this.webView = webView;
        this.customReferenceData = customReferenceData;
        this.contextType = contextType;
        // A null script list leaves both collections empty instead of failing.
        if (verificationScripts != null) {
            this.verificationScripts.addAll(verificationScripts);
            for (VerificationScriptResource verificationScriptResource: (List<VerificationScriptResource>) verificationScripts) {
                this.scriptsById.put(UUID.randomUUID().toString(), verificationScriptResource);
            }
        }
        // Always null here, because the constructor takes no value for it.
        customData = null;
        this.contentUrl = contentUrl;
    }
}

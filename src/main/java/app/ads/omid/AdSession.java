package app.ads.omid;

import android.view.View;

import com.iab.omid.library.tradplus.adsession.FriendlyObstructionPurpose;

import kotlinx.coroutines.b0_2;

/**
 * Base type of an ad measurement session, created through {@link #createSession}.
 */
public abstract class  AdSession {

    public abstract void startSession();


    /**
     * Ends the session.
     */

    public abstract void finishSession();


    /**
     * Registers the view to measure for this session.
     */
    public abstract void registerAdView(View adView);


    /**
     * Declares a view that should not be considered when resolving the viewability of the ad view.
     */

    public abstract void addFriendlyObstruction(View friendlyObstruction, FriendlyObstructionPurpose friendlyObstructionPurpose);



    /**
     * Creates a session from the given configuration and context; the SDK must have been activated first.
     */

    public static CallbackEntry createSession(AdSessionConfiguration adSessionConfig, AdSessionContext partnerContext) {

        // The check runs before any session object is built, so an unactivated call throws
        // IllegalStateException and never returns a session.
        if (!b0_2.a.a) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }

        // The returned object is a CallbackEntry built from both arguments as given.
        return new CallbackEntry(adSessionConfig, partnerContext);
    }
}

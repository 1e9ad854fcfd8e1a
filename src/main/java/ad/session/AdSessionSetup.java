/*
 * Builds an IAB Open Measurement native ad session for an InnerNativeMgr when run. It first scans
 * the manager's event trackers for a verification URL, its parameters and its vendor key. It then
 * asks AdSessionUtil for a session typed VIDEO or NATIVE_DISPLAY and writes that session, plus the
 * event objects derived from it, back onto the manager's fields. Any failure is logged and
 * swallowed.
 */
package ad.session;

import android.text.TextUtils;
import android.util.Log;

import com.iab.omid.library.tradplus.adsession.CreativeType;
import com.iab.omid.library.tradplus.adsession.media.Position;
import com.tp.ads.adx.utils.AdSessionUtil;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.common.GlobalInner;

import java.net.URL;

public final class AdSessionSetup implements Runnable {

    /**
     * The manager is both read and mutated by run; its fields hold the new session objects once
     * run returns.
     */
    public final InnerNativeMgr nativeMgr;

    public AdSessionSetup(InnerNativeMgr nativeMgr) {
        this.nativeMgr = nativeMgr;
    }

    @Override
    public final void run() {
        InnerNativeMgr innerNativeMgr = this.nativeMgr;
        try {
            URL url = null;
            String verificationParams = null;
            String verifyVendorKey = null;
            // Only trackers with event 555, method 2 and a non-empty URL are used. When several
            // match, url comes from the last match, while the parameters and vendor key come from
            // the last match whose ext is non-null. A malformed URL throws and is caught below, so
            // no session is built.
            if (innerNativeMgr.p.getEventTrackers() != null) {
                for (TPNativeInfo.EventTracker eventTracker : innerNativeMgr.p.getEventTrackers()) {
                    if (eventTracker.getEvent() == 555 && eventTracker.getMethod() == 2 && !TextUtils.isEmpty(eventTracker.getUrl())) {
                        url = new URL(eventTracker.getUrl());
                        TPNativeInfo.EventTracker.Ext ext = eventTracker.getExt();
                        if (ext != null) {
                            verificationParams = ext.getVerification_parameters();
                            verifyVendorKey = ext.getVendorkey();
                        }
                    }
                }
            }
            // The creative type depends only on whether a VAST video config is present, not on the
            // trackers.
            boolean isVideo = innerNativeMgr.o.getVastVideoConfig() != null;
            s0.b_2 nativeAdSession = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(), url, verificationParams, verifyVendorKey, null, isVideo ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY);
            // The result is stored even when null, which replaces any earlier value on the
            // manager.
            innerNativeMgr.i = nativeAdSession;
            if (nativeAdSession != null) {
                innerNativeMgr.j = s0.a_2.a(nativeAdSession);
                if (isVideo) {
                    com.iab.omid.library.tradplus.adsession.media.a_2 mediaEvents = com.iab.omid.library.tradplus.adsession.media.a_2.a(innerNativeMgr.i);
                    innerNativeMgr.k = mediaEvents;
                    TPInnerMediaView mediaView = innerNativeMgr.r;
                    if (mediaView != null) {
                        mediaView.setMediaEvent(innerNativeMgr.i, mediaEvents);
                    }
                }
                // This is called only after the event objects have been derived from the session.
                innerNativeMgr.i.e();
                s0.a_2 adEvents = innerNativeMgr.j;
                if (adEvents != null) {
                    // Video creatives pass a properties object built with a STANDALONE position to
                    // d, while other creatives call c with no arguments.
                    if (isVideo) {
                        Position position = Position.STANDALONE;
                        kotlinx.coroutines.internal.a_2.a(position, "Position is null");
                        com.iab.omid.library.tradplus.adsession.media.b_2 properties = new com.iab.omid.library.tradplus.adsession.media.b_2(false, null, position);
                        innerNativeMgr.j.d(properties);
                    } else {
                        adEvents.c();
                    }
                }
            }
        } catch (Throwable throwable) {
            Log.d("InnerSDK", "setupAdSession failed", throwable);
        }
    }
}

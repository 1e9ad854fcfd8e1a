package com.dravenex.kindle.mylabor;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aksglobal.schoolkind.R;
import com.dravenex.kindle.ui.bookcontain.AkBookActivity;
import com.dravenex.kindle.widgets.selfviews.AkSeeHalf;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

/**
 * The app's wrapper of the TradPlus ad calls: interstitials when a list screen or the listening
 * window opens, a native ad in the listening window and a half-screen native ad in the reader.
 * Everything is skipped while AkConf.getSpAds() is off. An ad is only shown once the SDK
 * reports it loaded.
 */
public final class AkTrad {

    /** The SDK's own native template (no app layout is given). */
    public static final int NATIVE_TEMPLATE = 0;

    /** Ad unit ids (placeholders, like the banner id in the strings). */
    public static final String UNIT_INTERSTITIAL = "AK_TP_INTERSTITIAL";
    public static final String UNIT_SPLASH = "AK_TP_SPLASH";
    public static final String UNIT_NATIVE = "AK_TP_NATIVE";
    public static final String UNIT_HALF = "AK_TP_HALF";

    private static volatile AkTrad instance;

    /** The listening window's native ad, released by doneAkTpNative. */
    private TPNative tpNative;
    /** The reader's half-screen native ad and whether it has loaded. */
    private TPNative halfNative;
    private boolean halfReady;

    private AkTrad() {
    }

    public static AkTrad getInstance() {
        if (instance == null) {
            synchronized (AkTrad.class) {
                if (instance == null) {
                    instance = new AkTrad();
                }
            }
        }
        return instance;
    }

    /**
     * Records the time of an ad click.
     */
    public void nowTimeFill() {
        AkConf.setTimeOfads(System.currentTimeMillis());
    }

    /**
     * True when the reader's half-screen ad is enabled and loaded, so it may be shown.
     */
    public boolean akAdsIsOk() {
        return AkConf.getSpAds() && halfReady;
    }

    /**
     * Interstitial of the list screens, shown as soon as it has loaded.
     */
    public void showAkNormal(Activity activity) {
        if (AkConf.getSpAds() && AkConf.getNormalAd()) {
            showInterstitial(activity, UNIT_INTERSTITIAL);
        }
    }

    /**
     * Full-screen ad when the listening window opens.
     */
    public void showAkSplash(Activity activity) {
        if (AkConf.getSpAds()) {
            showInterstitial(activity, UNIT_SPLASH);
        }
    }

    private void showInterstitial(final Activity activity, String unitId) {
        if (activity == null) {
            return;
        }
        final TPInterstitial interstitial = new TPInterstitial(activity, unitId);
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                if (!activity.isFinishing() && interstitial.isReady()) {
                    interstitial.showAd(activity, null);
                }
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                interstitial.onDestroy();
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                nowTimeFill();
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                interstitial.onDestroy();
            }
        });
        interstitial.loadAd();
    }

    /**
     * Native ad in the listening window's ad frame.
     */
    public void loadAkNativeAd(Context context, final FrameLayout container) {
        if (!AkConf.getSpAds() || !AkConf.getServerNative() || container == null) {
            return;
        }
        doneAkTpNative();
        final TPNative ad = new TPNative(context, UNIT_NATIVE);
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                container.removeAllViews();
                ad.showAd(container, NATIVE_TEMPLATE);
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                nowTimeFill();
            }
        });
        tpNative = ad;
        ad.loadAd();
    }

    /**
     * Releases the listening window's native ad.
     */
    public void doneAkTpNative() {
        if (tpNative != null) {
            tpNative.onDestroy();
            tpNative = null;
        }
    }

    /**
     * Loads the reader's half-screen ad into its halfAd view; the reader shows that view later,
     * when akAdsIsOk allows it.
     */
    public void halfAkAds(AkBookActivity activity) {
        halfReady = false;
        if (halfNative != null) {
            halfNative.onDestroy();
            halfNative = null;
        }
        if (!AkConf.getSpAds() || activity == null) {
            return;
        }
        final AkSeeHalf half = activity.findViewById(R.id.halfAd);
        final TPNative ad = new TPNative(activity, UNIT_HALF);
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                if (half != null && half.contentLayout instanceof ViewGroup) {
                    ad.showAd((ViewGroup) half.contentLayout, NATIVE_TEMPLATE);
                    halfReady = true;
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                halfReady = false;
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                nowTimeFill();
            }
        });
        halfNative = ad;
        ad.loadAd();
    }
}

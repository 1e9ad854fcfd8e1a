// Stand-in for com.tradplus.ads.open.interstitial.TPInterstitial (TradPlus ads SDK): loadAd answers
// "no fill" through the listener on the main thread; it is never ready, so showAd shows nothing.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;

public class TPInterstitial {
    private final String adUnitId;
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(TPAdError.noFill());
                }
            }
        });
    }

    public boolean isReady() {
        // Never ready, unlike the SDK once an ad has loaded.
        return false;
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestroy() {
        listener = null;
    }
}

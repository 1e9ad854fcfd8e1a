// Stand-in for com.tradplus.ads.open.nativead.TPNative (TradPlus ads SDK): loadAd answers "no fill"
// through the listener on the main thread; showAd has nothing to render.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;

public class TPNative {
    private final String adUnitId;
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always no fill, unlike the SDK, which fetches an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(TPAdError.noFill());
                }
            }
        });
    }

    public void showAd(ViewGroup container, int layoutId) {
    }

    public void onDestroy() {
        listener = null;
    }
}

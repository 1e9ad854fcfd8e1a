// Stand-in for com.tradplus.ads.open.banner.TPBanner (TradPlus ads SDK): an empty frame; loadAd
// answers "no fill" through the listener on the main thread, so the banner stays hidden.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tradplus.ads.base.bean.TPAdError;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId) {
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

    public void onDestroy() {
        listener = null;
        removeAllViews();
    }
}

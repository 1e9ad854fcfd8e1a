/*
 * Handles banner ad callbacks for the book reading screen. A click calls nowTimeFill on the AkTrad
 * singleton, and a successful load shows the activity's banner and its banner container.
 * Impressions and load failures only pass through to the base listener.
 */
package com.dravenex.kindle.ui.bookcontain;

import android.view.View;

import com.dravenex.kindle.mylabor.AkTrad;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

public final class AkBannerListener extends BannerAdListener {
    public final AkBookActivity activity;

    public AkBannerListener(AkBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(TPAdInfo tpAdInfo) {
        super.onAdClicked(tpAdInfo);
        AkTrad.getInstance().nowTimeFill();
    }

    @Override
    public void onAdImpression(TPAdInfo tpAdInfo) {
        super.onAdImpression(tpAdInfo);
    }

    @Override
    public void onAdLoadFailed(TPAdError tpAdError) {
        super.onAdLoadFailed(tpAdError);
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo) {
        super.onAdLoaded(tpAdInfo);
        // Visibility is only raised here, so a failed load leaves both views as they were.
        activity.banner.setVisibility(View.VISIBLE);
        activity.akBannerContent.setVisibility(View.VISIBLE);
    }
}

// Stand-in for com.tradplus.ads.open.TradPlusSdk (TradPlus ads SDK 11.9.0.1, not served here):
// initialisation only records the app id; no ad network is contacted in this build.
package com.tradplus.ads.open;

import android.content.Context;

public final class TradPlusSdk {
    private static boolean cnServer;
    private static String appId;

    private TradPlusSdk() {
    }

    public static void setCnServer(boolean cn) {
        cnServer = cn;
    }

    public static void initSdk(Context context, String id) {
        // Only records the id; nothing is initialised.
        appId = id;
    }

    public static boolean isInit() {
        return appId != null;
    }
}

// Stand-in for com.tradplus.ads.base.bean.TPAdError (TradPlus ads SDK): why an ad did not load.
package com.tradplus.ads.base.bean;

public class TPAdError {
    /** The SDK's "no fill" code; every load in this build ends with it. */
    public static final int NO_FILL = 3;

    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static TPAdError noFill() {
        return new TPAdError(NO_FILL, "no ad fill");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

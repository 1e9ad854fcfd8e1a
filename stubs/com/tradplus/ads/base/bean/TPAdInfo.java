// Stand-in for com.tradplus.ads.base.bean.TPAdInfo (TradPlus ads SDK): information about a shown ad.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;

    public TPAdInfo(String tpAdUnitId) {
        this.tpAdUnitId = tpAdUnitId;
    }
}

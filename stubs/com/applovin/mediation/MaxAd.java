// Stand-in for an AppLovin MAX ad: it knows its ad unit id and format; no network answered, so the rest is empty.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * The real getFormat returns a MaxAdFormat, not a String.
     */
    public String getFormat() {
        return "APPOPEN";
    }

    public String getCreativeId() {
        return "";
    }

    public String getDspId() {
        return "";
    }

    public String getDspName() {
        return "";
    }

    public String getNetworkName() {
        return "";
    }

    public String getWaterfall() {
        return "";
    }

    public double getRevenue() {
        return 0;
    }

    public String getNetworkPlacement() {
        return "";
    }

    public String getPlacement() {
        return "";
    }
}

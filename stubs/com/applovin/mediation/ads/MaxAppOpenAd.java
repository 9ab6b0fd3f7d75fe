// Stand-in for the AppLovin MAX app-open ad: no network is asked, so any named ad unit loads, and showing
// it plays its events at once on the caller's thread.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxAppOpenAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    public MaxAppOpenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Answers at once, failing only on a blank id; the real SDK loads from its servers.
     */
    public void loadAd() {
        if (adUnitId.trim().isEmpty()) {
            listener.onAdLoadFailed(adUnitId, new MaxError("No ad unit id was given"));
        } else {
            ready = true;
            listener.onAdLoaded(new MaxAd(adUnitId));
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        MaxAd ad = new MaxAd(adUnitId);
        if (activity.isFinishing()) {
            listener.onAdDisplayFailed(ad, new MaxError("The activity is finishing"));
        } else {
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
            ready = false;
            listener.onAdHidden(ad);
        }
    }
}

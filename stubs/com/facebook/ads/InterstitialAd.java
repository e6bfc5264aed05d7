package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad: loading always succeeds, and showing a loaded ad
 * tells the listener it is shown. No ad service is asked.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * This reports a load at once, unlike the real SDK, which loads asynchronously.
     */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        loaded = false;
    }
}

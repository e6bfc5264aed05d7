package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's native ad: loading always succeeds. No ad service is asked.
 */
public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This reports a load at once, unlike the real SDK, which loads asynchronously.
     */
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void destroy() {
        listener = null;
    }
}

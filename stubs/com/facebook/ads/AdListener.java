package com.facebook.ads;

/**
 * Stand-in for the ad service's ad listener.
 */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onError(Ad ad, AdError error);
}

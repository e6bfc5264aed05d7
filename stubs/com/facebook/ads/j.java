package com.facebook.ads;

/**
 * Stand-in for the ad service's interstitial listener: c(ad) shown, d(ad) dismissed.
 */
public interface j extends d {
    void c(a_2 ad);

    void d(a_2 ad);
}

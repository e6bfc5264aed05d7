package com.facebook.ads;

/**
 * Stand-in for the ad service's ad listener: a(ad) loaded, b(ad) clicked, a(ad, error) failed.
 */
public interface d {
    void a(a_2 ad);

    void b(a_2 ad);

    void a(a_2 ad, c_2 error);
}

package com.facebook.ads;

/**
 * Stand-in for the ad service's ad interface.
 */
public interface Ad {
}

package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad: loading always succeeds, and showing a loaded ad
 * tells the listener it is shown. No ad service is asked.
 */
public class h implements a_2 {
    private j listener;
    private boolean loaded;

    public h(Context context, String placementId) {
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void a() {
        loaded = true;
        listener.a(this);
    }

    public void c() {
        if (loaded) {
            loaded = false;
            listener.c(this);
        }
    }

    public void b() {
        loaded = false;
    }
}

package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's native ad: loading always succeeds, and c() destroys it. No ad
 * service is asked.
 */
public class m implements a_2 {
    private d listener;

    public m(Context context, String placementId) {
    }

    public void a(d listener) {
        this.listener = listener;
    }

    public void b() {
        listener.a(this);
    }

    public void c() {
        listener = null;
    }
}

package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service's native ad view maker: it gives a plain View.
 */
public class n {
    public enum a_2 {
        HEIGHT_300
    }

    public static View a(Context context, m ad, a_2 type) {
        return new View(context);
    }
}

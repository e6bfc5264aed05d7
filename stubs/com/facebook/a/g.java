package com.facebook.a;

import android.content.Context;

/**
 * Stand-in for the ad service's app-event logger; it sends nothing.
 */
public class g {
    public static void a(Context context) {
    }
}

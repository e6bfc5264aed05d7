package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the ad service's app-event logger; it sends nothing.
 */
public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}

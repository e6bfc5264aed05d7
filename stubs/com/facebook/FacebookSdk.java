package com.facebook;

import android.content.Context;

/**
 * Stand-in for the ad service's SDK set-up; there is no service to set up here.
 */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}

package com.facebook.ads;

/**
 * Stand-in for the ad service's ad error: b() is its message.
 */
public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}

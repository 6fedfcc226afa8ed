// Stand-in for Facebook Audience Network's AdSize: a small plain class written from the app's callers, not the real SDK.
package com.facebook.ads;

public class AdSize {

    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}

// Stand-in for Google Mobile Ads' AdListener: a small plain class written from the app's callers, not the real SDK.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

// Stand-in for Google Mobile Ads' AdRequest: a small plain class written from the app's callers, not the real SDK.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

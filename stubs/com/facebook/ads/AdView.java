// Stand-in for Facebook Audience Network's AdView: a small plain empty view written from the app's callers, not the real SDK.
// loadAd() and destroy() do nothing. No network, no content.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}

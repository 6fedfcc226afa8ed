/*
 * Calls SettingsFragment.loadInterstitial each time a shown interstitial is closed, so the next
 * request starts as soon as the ad is dismissed.
 */
package dordador.waterdrop.lockscreen;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final SettingsFragment outer;

    AdClosedListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public void onAdClosed() {
        outer.loadInterstitial();
    }
}

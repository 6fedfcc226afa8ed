/*
 * Shows the settings screen's interstitial on a preference click, but only once it has loaded;
 * otherwise the click does nothing.
 */
package dordador.waterdrop.lockscreen;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class AdShowClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    AdShowClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (outer.interstitialAd.isLoaded()) {
            outer.interstitialAd.show();
        }
        return false;
    }
}

/*
 * Preference click handler that opens this app's own store listing through a market: URI built
 * from the package name. A missing store app is caught and ignored.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class RateClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    RateClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            outer.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + outer.context.getPackageName())));
        } catch (Exception e) {
            e.getMessage();
        }
        // Returning false leaves the preference to its default click handling.
        return false;
    }
}

/*
 * Preference click handler that opens the store listing of a fixed package through a market: URI.
 * If no activity can take the intent, the exception is caught and the click has no effect.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class AppLiveFlowersClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    AppLiveFlowersClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            outer.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=dordador.flowers.livewallpaper")));
        } catch (Exception e) {
            e.getMessage();
        }
        // Returning false leaves the preference to its default click handling.
        return false;
    }
}

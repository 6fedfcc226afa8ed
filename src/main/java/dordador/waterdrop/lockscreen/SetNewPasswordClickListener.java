/*
 * Opens the system screen for setting a new device lock password from a settings preference.
 */
package dordador.waterdrop.lockscreen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class SetNewPasswordClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    SetNewPasswordClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            Intent in = new Intent();
            // The action is given as its platform string. A device with no handler throws
            // ActivityNotFoundException, which is only logged, so the click then does nothing
            // visible.
            in.setAction("android.app.action.SET_NEW_PASSWORD");
            outer.startActivity(in);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}

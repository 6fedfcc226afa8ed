/*
 * Opens SettPassActivity from a settings preference, starting it through the fragment.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class PasswordSettingsClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    PasswordSettingsClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent i = new Intent(outer.context, SettPassActivity.class);
        outer.startActivity(i);
        // Returning false lets the preference's own click handling continue.
        return false;
    }
}

/*
 * Opens the BubbleColor activity from a settings preference.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class BubbleColorOpenListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    BubbleColorOpenListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent i = new Intent(outer.context, BubbleColor.class);
        outer.startActivity(i);
        // Returning false leaves the click unhandled, so the preference's default handling still
        // runs after the start.
        return false;
    }
}

/*
 * Shows a color picker from a settings preference, starting at black. DColorPickListener receives
 * the result and saves it as dcolor_Text.
 */
package dordador.waterdrop.lockscreen;

import android.graphics.Color;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import yuku.ambilwarna.AmbilWarnaDialog;

class DColorPickOpenListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    DColorPickOpenListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AmbilWarnaDialog cp = new AmbilWarnaDialog(outer.context, Color.BLACK,
                new DColorPickListener(this));
        cp.show();
        // Returning false lets the preference's own click handling continue.
        return false;
    }

}

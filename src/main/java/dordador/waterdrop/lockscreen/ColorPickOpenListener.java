/*
 * Shows a color picker from a settings preference, starting at black. NumberColorPickListener
 * receives the result and saves it as Number_Color.
 */
package dordador.waterdrop.lockscreen;

import android.graphics.Color;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickOpenListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    ColorPickOpenListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AmbilWarnaDialog cp = new AmbilWarnaDialog(outer.context, Color.BLACK,
                new NumberColorPickListener(this));
        cp.show();
        // The dialog is not kept; it reports back only through the listener passed in.
        return false;
    }
}

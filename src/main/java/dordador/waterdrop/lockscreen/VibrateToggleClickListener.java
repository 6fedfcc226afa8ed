/*
 * Mirrors a checkbox preference into the boolean vbtn in the app's private preferences: true when
 * checked, false when not.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class VibrateToggleClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    VibrateToggleClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The preference is cast to CheckBoxPreference, so this listener must only be attached to
        // one.
        if (((CheckBoxPreference) preference).isChecked()) {
            SharedPreferences sp = outer.context.getSharedPreferences(
                    StartActivity.packageName, Context.MODE_PRIVATE);
            Editor ed = sp.edit();
            ed.putBoolean("vbtn", true);
            ed.commit();
        } else {
            SharedPreferences sp = outer.context.getSharedPreferences(
                    StartActivity.packageName, Context.MODE_PRIVATE);
            Editor ed = sp.edit();
            ed.putBoolean("vbtn", false);
            ed.commit();
        }
        // Returning true marks the click as handled; nothing is started, only the flag is written.
        return true;
    }
}

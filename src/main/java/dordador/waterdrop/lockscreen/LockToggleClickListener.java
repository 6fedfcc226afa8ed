/*
 * Keeps the lock screen service and the lock_enable flag in step with a checkbox preference.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class LockToggleClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    LockToggleClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent i ;
        // When checked, LockscreenService starts and lock_enable is stored true. When unchecked,
        // the service stops and the flag is stored false, in the preferences file named by
        // StartActivity.packageName.
        if (((CheckBoxPreference) preference).isChecked()) {
            i = new Intent(outer.context, LockscreenService.class);
            outer.context.startService(i);
            SharedPreferences sp = outer.context.getSharedPreferences(
                    StartActivity.packageName, Context.MODE_PRIVATE);
            Editor ed = sp.edit();
            ed.putBoolean("lock_enable", true);
            // commit writes synchronously, so the flag is saved before the click returns.
            ed.commit();

        } else {
            i = new Intent(outer.context, LockscreenService.class);
            outer.context.stopService(i);
            SharedPreferences sp = outer.context.getSharedPreferences(
                    StartActivity.packageName, Context.MODE_PRIVATE);
            Editor ed = sp.edit();
            ed.putBoolean("lock_enable", false);
            ed.commit();
        }
        // Returning true marks the click as handled.
        return true;
    }
}

/*
 * Opens ActivityWallpaper from a settings preference. The intent is built with the fragment's
 * context field and started through the fragment.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class WallpaperClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    WallpaperClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent set_wallpaper = new Intent(outer.context, ActivityWallpaper.class);
        outer.startActivity(set_wallpaper);
        return false;
    }
}

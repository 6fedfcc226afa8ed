/*
 * Saves the color picked in the dialog under dcolor_Text in the app's private preferences.
 * Cancelling leaves any stored value as it was.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class DColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final DColorPickOpenListener outer;

    DColorPickListener(DColorPickOpenListener d) {
        outer = d;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // outer.outer reaches the SettingsFragment through the opening listener, and its context
        // supplies the preferences.
        SharedPreferences sp = outer.outer.context.getSharedPreferences(
                StartActivity.packageName, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putInt("dcolor_Text", color);
        ed.commit();
    }
}

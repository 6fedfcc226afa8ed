/*
 * Saves the color picked in the dialog under tcolor_Text in the app's private preferences.
 * Cancelling leaves any stored value as it was.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final TextColorPickOpenListener outer;

    TextColorPickListener(TextColorPickOpenListener t) {
        outer = t;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // outer.outer reaches the SettingsFragment through TextColorPickOpenListener, and its
        // context supplies the preferences.
        SharedPreferences sp = outer.outer.context.getSharedPreferences(
                StartActivity.packageName, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putInt("tcolor_Text", color);
        // commit writes synchronously, so the color is saved before the callback returns.
        ed.commit();
    }

}

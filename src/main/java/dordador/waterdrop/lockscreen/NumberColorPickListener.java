/*
 * Saves the color picked in the dialog under Number_Color in the app's private preferences.
 * Cancelling leaves any stored value as it was.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import yuku.ambilwarna.AmbilWarnaDialog;

class NumberColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickOpenListener outer;

    NumberColorPickListener(ColorPickOpenListener c) {
        outer = c;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // outer.outer reaches the SettingsFragment through ColorPickOpenListener, and its context
        // supplies the preferences.
        SharedPreferences sp = outer.outer.context.getSharedPreferences(
                StartActivity.packageName, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putInt("Number_Color", color);
        // commit writes synchronously, so the color is saved before the dialog callback returns.
        ed.commit();
    }
}

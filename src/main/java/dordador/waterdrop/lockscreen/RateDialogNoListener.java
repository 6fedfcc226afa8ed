/*
 * Handles the negative button of a rating dialog. It resets APP_LAUNCH_TIMES to 1, stores isFirstt
 * false, then cancels the dialog and finishes StartActivity.
 */
package dordador.waterdrop.lockscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RateDialogNoListener implements View.OnClickListener {
    private final Dialog dialog;
    final StartActivity outer;

    RateDialogNoListener(StartActivity a, Dialog d) {
        outer = a;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sharedPreferences = outer
                .getSharedPreferences(StartActivity.packageName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("APP_LAUNCH_TIMES", 1);
        editor.putBoolean("isFirstt", false);
        editor.commit();

        // The values are committed before finish, so they are saved even though the activity
        // closes.
        dialog.cancel();
        outer.finish();
    }
}

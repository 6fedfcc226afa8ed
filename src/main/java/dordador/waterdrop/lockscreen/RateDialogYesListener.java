/*
 * Handles the positive button of a rating dialog. It opens this app's store page, records the
 * choice in preferences, then closes the dialog and the activity.
 */
package dordador.waterdrop.lockscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateDialogYesListener implements View.OnClickListener {
    private final Dialog dialog;
    final StartActivity outer;

    RateDialogYesListener(StartActivity a, Dialog d) {
        outer = a;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        // The market scheme is used, so a store app must handle the intent. The page id comes from
        // getPackageName, while the preferences file uses StartActivity.packageName.
        outer.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://details?id="
                        + outer.getPackageName())));

        SharedPreferences sharedPreferences = outer
                .getSharedPreferences(StartActivity.packageName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("APP_LAUNCH_TIMES", 1);
        // isFirstt becomes true here, the only stored difference from the negative button, which
        // stores false.
        editor.putBoolean("isFirstt", true);
        editor.commit();

        dialog.cancel();
        outer.finish();
    }
}

/*
 * Opens an email draft whose subject names the app and whose body contains the stored PIN. The
 * recipient is left empty for the user to fill in.
 */
package dordador.waterdrop.lockscreen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.widget.Toast;

class EmailPasswordClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    EmailPasswordClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SharedPreferences sharedPreferences = outer.context
                .getSharedPreferences(StartActivity.packageName,
                        Context.MODE_PRIVATE);
        // PinValue is read from the app's private preferences; with no PIN saved, the body ends
        // without a password.
        String password = sharedPreferences.getString("PinValue", "");

        Intent email = new Intent(android.content.Intent.ACTION_VIEW);
        email.setData(Uri.parse("mailto:?subject="
                + outer.getString(R.string.app_name) + " app password&body="
                + "Password of " + outer.getString(R.string.app_name)
                + " app is\n " + password + "&to="));
        // The prompt toast is shown before the launch, so it appears even when no email app
        // exists.
        Toast.makeText(outer.context, "Please enter your email id",
                Toast.LENGTH_SHORT).show();
        try {
            outer.startActivity(email);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(outer.context, "There is no email client installed.",
                    Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}

/*
 * Preference click handler that shares a plain-text recommendation through the system chooser. The
 * subject is the app name, and the body is a fixed sentence followed by a web store link built
 * from the running package name. Any failure to start the chooser is caught and ignored.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class ShareClickListener implements OnPreferenceClickListener {
    final SettingsFragment outer;

    ShareClickListener(SettingsFragment s) {
        outer = s;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + outer.getString(R.string.app_name));
            String sAux = "\nLet me recommend you this application, Check out this app\n\n";
            // Unlike RateClickListener's market: URI, this uses an https link so any receiving app
            // can open it.
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + outer.context.getPackageName();
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            // The chooser lets the user pick the target app every time rather than a remembered
            // default.
            outer.startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
            e.getMessage();
        }
        // Returning false leaves the preference to its default click handling.
        return false;
    }
}

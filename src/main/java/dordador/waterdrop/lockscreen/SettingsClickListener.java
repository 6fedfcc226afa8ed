/*
 * Opens the Settings activity when the attached view in StartActivity is tapped.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final StartActivity outer;

    SettingsClickListener(StartActivity a) {
        outer = a;
    }

    @Override
    public void onClick(View v) {
        Intent startActivity = new Intent(outer, Settings.class);
        outer.startActivity(startActivity);
    }
}

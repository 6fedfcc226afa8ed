/*
 * Opens the fourth promoted app in the store app when tapped; it does nothing while appLink4 is
 * still empty.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppLink4ClickListener implements View.OnClickListener {
    final StartActivity outer;

    AppLink4ClickListener(StartActivity a) {
        outer = a;
    }

    @Override
    public void onClick(View v) {
        if (outer.appLink4.length() > 0) {
            String applink = "https://play.google.com/store/apps/";
            String marketlink = "market://";
            String link = outer.appLink4.replace(applink, marketlink);
            Intent stechintent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("" + link));
            outer.startActivity(stechintent);
        }
    }
}

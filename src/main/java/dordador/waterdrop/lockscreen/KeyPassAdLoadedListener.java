/*
 * Shows the passcode screen's banner adView as soon as its ad reports loaded; before that the view
 * keeps the visibility set elsewhere.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class KeyPassAdLoadedListener extends AdListener {

    final KeyPassActivity activity;

    KeyPassAdLoadedListener(KeyPassActivity keyPassActivity) {
        this.activity = keyPassActivity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }

}

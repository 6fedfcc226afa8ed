/*
 * Makes KeyRePassActivity's ad view visible once an ad has finished loading, so the view only
 * appears when there is something to show.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class KeyRePassAdListener
extends AdListener {

    KeyRePassAdListener(KeyRePassActivity activity) {
		this.activity = activity;
	}

    final KeyRePassActivity activity;


    @Override
    public void onAdLoaded() {
	super.onAdLoaded();
        activity.adView.setVisibility(View.VISIBLE);
    }

}

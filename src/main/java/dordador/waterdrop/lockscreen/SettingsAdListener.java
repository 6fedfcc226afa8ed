/*
 * Ad callback for Settings that makes its ad view visible once the banner ad has loaded.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class SettingsAdListener extends AdListener {
	final Settings owner;
	
	SettingsAdListener(Settings owner) {
		this.owner = owner;
	}
	
	@Override
	 public void onAdLoaded() {
		 super.onAdLoaded();
		 owner.adView.setVisibility(View.VISIBLE);
	        
	    }
}

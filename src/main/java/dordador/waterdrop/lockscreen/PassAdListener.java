/*
 * Ad callback for SettPassActivity that reveals its ad view once an ad has loaded.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class PassAdListener extends AdListener {
	final SettPassActivity owner;
	
	PassAdListener(SettPassActivity owner) {
		this.owner = owner;
	}
	
	@Override
	 public void onAdLoaded() {
		 super.onAdLoaded();
		 owner.adView.setVisibility(View.VISIBLE);
	        
	    }
}

/*
 * Ad callback for SettRePassActivity that makes its ad view visible once an ad has finished
 * loading.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class RePassAdListener extends AdListener {
	final SettRePassActivity owner;
	
	RePassAdListener(SettRePassActivity owner) {
		this.owner = owner;
	}
	
	@Override
	 public void onAdLoaded() {
		 super.onAdLoaded();
		 owner.adView.setVisibility(View.VISIBLE);
	        
	    }
}

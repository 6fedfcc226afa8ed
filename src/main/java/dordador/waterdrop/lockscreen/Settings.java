/*
 * Hosts the settings screen: a toolbar whose back arrow clicks go to SettingsNavigationListener, a
 * SettingsFragment placed into content_frame, and a native express ad that follows the activity
 * lifecycle.
 */
package dordador.waterdrop.lockscreen;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;

 public class Settings extends AppCompatActivity  {

	NativeExpressAdView adView;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	 {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_setting);
	        
	        /** << Setting Up the Custome Action Toolbar >> **/
			
	 		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	 		setSupportActionBar(toolbar);

	 		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
	         toolbar.setNavigationOnClickListener(new SettingsNavigationListener(this));

	      /** << Loading Settings Fragment >> **/
	         
	        Fragment preferenceFragment = new SettingsFragment();
	        // replace() removes whatever fragment content_frame already holds, so the container
	        // holds a single settings fragment after this commit.
	        getFragmentManager().beginTransaction()
					.replace(R.id.content_frame, preferenceFragment).commit();
	        
	        /** << Creating Native Express AD View >> **/ 
	        
	        adView = (NativeExpressAdView)findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest); // Loading Ad into adView by an Ad Request
	        adView.setAdListener(new SettingsAdListener(this));
	        

	}
	 
	 
	 @Override
	 public void onDestroy() {
		super.onDestroy();
		adView.destroy(); // Destroying Ad loaded to adView
	}



	@Override
	public void onPause()
    {
    	// The ad view is paused before the activity and resumed after it, so it runs only while
    	// the activity is active.
    	adView.pause();
    	super.onPause();
    }

	@Override
	public void onResume()
    {
    	super.onResume();
    	adView.resume();
    }
}

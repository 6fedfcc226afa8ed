/*
 * Click handler, such as for a toolbar navigation icon, that closes the Settings activity.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class SettingsNavigationListener implements View.OnClickListener {
	final Settings owner;
	
	SettingsNavigationListener(Settings owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
		
	}
}

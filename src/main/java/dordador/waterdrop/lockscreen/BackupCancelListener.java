/*
 * Handles the negative button of a SettRePassActivity dialog by dismissing the dialog and then
 * closing the activity.
 */
package dordador.waterdrop.lockscreen;

import android.content.DialogInterface;

class BackupCancelListener implements DialogInterface.OnClickListener {
	final SettRePassActivity owner;
	
	BackupCancelListener(SettRePassActivity owner) {
		this.owner = owner;
	}
	
	@Override
public void onClick(final DialogInterface dialog, final int id) {
    	
    	dialog.cancel();
    	owner.finish();
    	
    }
}

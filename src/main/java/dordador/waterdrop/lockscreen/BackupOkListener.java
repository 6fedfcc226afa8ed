/*
 * Handles the positive button of a SettRePassActivity dialog. It closes the dialog and the
 * activity, then opens a mail composer whose body carries the stored PIN.
 */
package dordador.waterdrop.lockscreen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

class BackupOkListener implements DialogInterface.OnClickListener {
	final SettRePassActivity owner;
	
	BackupOkListener(SettRePassActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int id) {
    	
    	dialog.cancel();
    	owner.finish();
    	
    	// Reads the same preferences file, named by StartActivity.packageName, that the rest of
    	// the app writes "PinValue" into; with no PIN stored, the body ends with an empty value.
    	SharedPreferences preferences = owner.getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE);
		String password = preferences.getString("PinValue", "");
		
		Intent intent = new Intent(Intent.ACTION_VIEW);

		// The "to=" part is left blank so the user types the recipient, which the toast below asks
		// for.
		intent.setData(Uri.parse("mailto:?subject=" + owner.getString(R.string.app_name)
	            + " app password&body=Password of "
	            + owner.getString(R.string.app_name)
	            + " app is\n "
	            + password + "&to="));
	    
		Toast.makeText(owner, "Please enter your email id", Toast.LENGTH_SHORT).show();
	    try {
	        owner.startActivity(intent);
	    } catch (ActivityNotFoundException e) {
	        Toast.makeText(owner, "There is no email client installed.",
	                Toast.LENGTH_SHORT).show();
	    }
    
    }
}

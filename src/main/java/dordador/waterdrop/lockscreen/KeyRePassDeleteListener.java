/*
 * Handles the delete key on the KeyRePassActivity keypad by asking the activity to remove the last
 * digit of its passcode.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDeleteListener implements View.OnClickListener {

    KeyRePassDeleteListener(KeyRePassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {

	// Lengths 1, 2 and 3 each call removeDigit with the current length, for example 2 for a
	// two-digit entry. A length of 0 or above 3 changes nothing.
	if (activity.passcode.length() == 3) {
            activity.removeDigit(activity.passcode.length());
        } else if (activity.passcode.length() == 2) {
            activity.removeDigit(activity.passcode.length());
        }
        else if (activity.passcode.length() == 1) {
            activity.removeDigit(activity.passcode.length());
        }
        else {
            activity.passcode.length();
        }
    

    }
    
}

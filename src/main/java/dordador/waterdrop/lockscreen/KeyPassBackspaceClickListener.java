/*
 * Removes a passcode digit on the backspace key. For a passcode of 1 to 3 characters, deleteDigit
 * receives the current length, e.g. 2 when two digits are entered. An empty passcode, or one of 4
 * or more characters, deletes nothing.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPassBackspaceClickListener implements View.OnClickListener {

    final KeyPassActivity activity;

    KeyPassBackspaceClickListener(KeyPassActivity keyPassActivity) {
        this.activity = keyPassActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.passcode.length() == 3) {
            activity.deleteDigit(activity.passcode.length());
        } else if (activity.passcode.length() == 2) {
            activity.deleteDigit(activity.passcode.length());
        } else if (activity.passcode.length() == 1) {
            activity.deleteDigit(activity.passcode.length());
        } else {
            activity.passcode.length();
        }

    }

}

/*
 * Handles a tap on the 6 key of KeyPassActivity's keypad. It appends 6 to the entry and then swaps
 * that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPassDigit6Listener implements View.OnClickListener {

    KeyPassDigit6Listener(KeyPassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyPassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(6);
        activity.button6.setBackgroundDrawable(null);
        activity.button6.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

/*
 * Handles a tap on the 7 key of KeyPassActivity's keypad. It appends 7 to the entry and then swaps
 * that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPassDigit7Listener implements View.OnClickListener {

    KeyPassDigit7Listener(KeyPassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyPassActivity activity;


    @Override
    public void onClick(View v) {

	activity.appendDigit(7);
        activity.button7.setBackgroundDrawable(null);
        activity.button7.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

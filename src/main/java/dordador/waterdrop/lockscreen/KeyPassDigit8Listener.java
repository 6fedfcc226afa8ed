/*
 * Handles a tap on the 8 key of KeyPassActivity's keypad. It appends 8 to the entry and then swaps
 * that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPassDigit8Listener implements View.OnClickListener {

    KeyPassDigit8Listener(KeyPassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyPassActivity activity;


    @Override
    public void onClick(View v) {

	activity.appendDigit(8);
        activity.button8.setBackgroundDrawable(null);
        activity.button8.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

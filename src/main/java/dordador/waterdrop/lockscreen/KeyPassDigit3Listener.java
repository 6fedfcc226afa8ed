/*
 * Handles a tap on the 3 key of KeyPassActivity's keypad. It appends 3 to the entry and then swaps
 * that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPassDigit3Listener implements View.OnClickListener {

    KeyPassDigit3Listener(KeyPassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyPassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(3);
        activity.button3.setBackgroundDrawable(null);
        activity.button3.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

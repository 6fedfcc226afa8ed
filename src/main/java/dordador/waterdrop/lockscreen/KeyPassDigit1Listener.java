/*
 * Handles a tap on the 1 key of KeyPassActivity's keypad. It appends 1 to the entry and then swaps
 * that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPassDigit1Listener implements View.OnClickListener {

    KeyPassDigit1Listener(KeyPassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyPassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(1);
        activity.button1.setBackgroundDrawable(null);
        activity.button1.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

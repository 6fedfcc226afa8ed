/*
 * Handles a tap on the 4 key of KeyPassActivity's keypad. It appends 4 to the entry and then swaps
 * that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPassDigit4Listener implements View.OnClickListener {

    KeyPassDigit4Listener(KeyPassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyPassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(4);
        activity.button4.setBackgroundDrawable(null);
        activity.button4.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

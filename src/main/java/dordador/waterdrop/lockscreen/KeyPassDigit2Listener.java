/*
 * Handles a tap on the 2 key of KeyPassActivity's keypad. It appends 2 to the entry and then swaps
 * that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPassDigit2Listener implements View.OnClickListener {

    KeyPassDigit2Listener(KeyPassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyPassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(2);
        activity.button2.setBackgroundDrawable(null);
        activity.button2.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

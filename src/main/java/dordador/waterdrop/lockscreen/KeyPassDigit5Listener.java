/*
 * Handles a tap on the 5 key of KeyPassActivity's keypad. It appends 5 to the entry and then swaps
 * that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPassDigit5Listener implements View.OnClickListener {

    KeyPassDigit5Listener(KeyPassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyPassActivity activity;


    @Override
    public void onClick(View v) {

	activity.appendDigit(5);
        activity.button5.setBackgroundDrawable(null);
        activity.button5.setBackgroundResource(activity.app.getFramePressedResId());

    }

}

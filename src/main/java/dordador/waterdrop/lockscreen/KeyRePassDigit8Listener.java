/*
 * Handles a tap on the 8 key of KeyRePassActivity's keypad. It appends 8 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit8Listener implements View.OnClickListener {

    KeyRePassDigit8Listener(KeyRePassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(8);

        activity.button8.setBackgroundDrawable(null);
        activity.button8.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

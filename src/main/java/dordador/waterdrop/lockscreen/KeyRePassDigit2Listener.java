/*
 * Handles a tap on the 2 key of KeyRePassActivity's keypad. It appends 2 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit2Listener implements View.OnClickListener {

    KeyRePassDigit2Listener(KeyRePassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(2);

        activity.button2.setBackgroundDrawable(null);
        activity.button2.setBackgroundResource(activity.app.getFramePressedResId());
    }
}

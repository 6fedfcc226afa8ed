/*
 * Handles a tap on the 1 key of KeyRePassActivity's keypad. It appends 1 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit1Listener implements View.OnClickListener {

    KeyRePassDigit1Listener(KeyRePassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(1);

        activity.button1.setBackgroundDrawable(null);
        activity.button1.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

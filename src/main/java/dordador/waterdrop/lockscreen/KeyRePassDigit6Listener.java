/*
 * Handles a tap on the 6 key of KeyRePassActivity's keypad. It appends 6 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit6Listener implements View.OnClickListener {

    KeyRePassDigit6Listener(KeyRePassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(6);

        activity.button6.setBackgroundDrawable(null);
        activity.button6.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

/*
 * Handles a tap on the 7 key of KeyRePassActivity's keypad. It appends 7 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit7Listener implements View.OnClickListener {

    KeyRePassDigit7Listener(KeyRePassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(7);

        activity.button7.setBackgroundDrawable(null);
        activity.button7.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

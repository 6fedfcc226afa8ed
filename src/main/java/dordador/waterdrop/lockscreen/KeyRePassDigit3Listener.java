/*
 * Handles a tap on the 3 key of KeyRePassActivity's keypad. It appends 3 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit3Listener implements View.OnClickListener {

    KeyRePassDigit3Listener(KeyRePassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(3);

        activity.button3.setBackgroundDrawable(null);
        activity.button3.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

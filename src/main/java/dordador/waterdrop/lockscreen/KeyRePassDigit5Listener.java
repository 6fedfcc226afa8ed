/*
 * Handles a tap on the 5 key of KeyRePassActivity's keypad. It appends 5 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit5Listener implements View.OnClickListener {

    KeyRePassDigit5Listener(KeyRePassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(5);

        activity.button5.setBackgroundDrawable(null);
        activity.button5.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

/*
 * Handles a tap on the 4 key of KeyRePassActivity's keypad. It appends 4 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit4Listener implements View.OnClickListener {

    KeyRePassDigit4Listener(KeyRePassActivity passActivity) {
	this.activity = passActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {

	activity.appendDigit(4);

        activity.button4.setBackgroundDrawable(null);
        activity.button4.setBackgroundResource(activity.app.getFramePressedResId());
    }

}

/*
 * Handles a tap on the 9 key of KeyRePassActivity's keypad. It appends 9 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit9Listener implements View.OnClickListener {

    KeyRePassDigit9Listener(KeyRePassActivity registerActivity) {
	this.activity = registerActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {

	activity.appendDigit(9);

        activity.button9.setBackgroundDrawable(null);
        activity.button9.setBackgroundResource(activity.app.getFramePressedResId());
    }
    
}

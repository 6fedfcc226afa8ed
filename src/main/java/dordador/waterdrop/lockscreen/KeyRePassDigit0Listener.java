/*
 * Handles a tap on the 0 key of KeyRePassActivity's keypad. It appends 0 to the passcode and then
 * swaps that key's background to the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyRePassDigit0Listener implements View.OnClickListener {

    KeyRePassDigit0Listener(KeyRePassActivity registerActivity) {
	this.activity = registerActivity;
    }

    final KeyRePassActivity activity;


    @Override
    public void onClick(View v) {
	activity.appendDigit(0);
        activity.button0.setBackgroundDrawable(null);
        activity.button0.setBackgroundResource(activity.app.getFramePressedResId());
    }
    
}

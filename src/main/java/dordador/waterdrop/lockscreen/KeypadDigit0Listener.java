/*
 * Handles a tap on the 0 key of KeypadService's keypad. It appends 0 to the entered PIN and then
 * shows the pressed frame on that key.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeypadDigit0Listener implements View.OnClickListener {

    KeypadDigit0Listener(KeypadService keypadService) {
	this.service = keypadService;
    }

    final KeypadService service;

    @Override
    public void onClick(View v) {
        service.appendDigit(0);
        service.digitButton0.setBackgroundDrawable(null);
        service.digitButton0.setBackgroundResource(service.appVars.getFramePressedResId());

    }

}

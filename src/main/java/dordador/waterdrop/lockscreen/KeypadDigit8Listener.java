/*
 * Handles a tap on the 8 key of KeypadService's keypad. It appends 8 to the entered PIN and then
 * shows the pressed frame on that key.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeypadDigit8Listener implements View.OnClickListener {

    KeypadDigit8Listener(KeypadService keypadService) {
	this.service = keypadService;
    }

    final KeypadService service;

    @Override
    public void onClick(View v) {
	service.appendDigit(8);
        service.digitButton8.setBackgroundDrawable(null);
        service.digitButton8.setBackgroundResource(service.appVars.getFramePressedResId());
    }

}

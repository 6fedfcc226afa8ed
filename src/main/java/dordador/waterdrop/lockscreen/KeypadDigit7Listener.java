/*
 * Handles a tap on the 7 key of KeypadService's keypad. It appends 7 to the entered PIN and then
 * shows the pressed frame on that key.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeypadDigit7Listener implements View.OnClickListener {

    KeypadDigit7Listener(KeypadService keypadService) {
	this.service = keypadService;
    }

    final KeypadService service;

    @Override
    public void onClick(View v) {
	service.appendDigit(7);

        service.digitButton7.setBackgroundDrawable(null);
        service.digitButton7.setBackgroundResource(service.appVars.getFramePressedResId());
    }

}

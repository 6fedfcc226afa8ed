/*
 * Handles a tap on the 9 key of KeypadService's keypad. It appends 9 to the entered PIN and then
 * shows the pressed frame on that key.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeypadDigit9Listener implements View.OnClickListener {

    KeypadDigit9Listener(KeypadService keypadService) {
		this.service = keypadService;
	}

    final KeypadService service;


    @Override
    public void onClick(View v) {
	service.appendDigit(9);
    	service.digitButton9.setBackgroundDrawable(null);
        service.digitButton9.setBackgroundResource(service.appVars.getFramePressedResId());
    }

}

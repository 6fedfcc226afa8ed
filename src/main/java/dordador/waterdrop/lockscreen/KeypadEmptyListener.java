/*
 * Click listener with an empty body, so taps on whatever view it is attached to have no effect.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeypadEmptyListener implements View.OnClickListener {

    KeypadEmptyListener(KeypadService keypadService) {
	this.service = keypadService;
    }

    final KeypadService service;

    @Override
    public void onClick(View v) {
    }

}

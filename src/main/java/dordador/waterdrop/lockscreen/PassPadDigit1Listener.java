/*
 * Key 1 on the SettPassActivity keypad: appends 1 to the pin, then shows the pressed frame on that
 * button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit1Listener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadDigit1Listener(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(1);
		owner.digit1Button.setBackgroundDrawable(null);
		owner.digit1Button.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

/*
 * Key 4 on the SettPassActivity keypad: appends 4 to the pin, then shows the pressed frame on that
 * button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit4Listener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadDigit4Listener(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(4);
		owner.digit4Button.setBackgroundDrawable(null);
		owner.digit4Button.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

/*
 * Key 7 on the SettPassActivity keypad: appends 7 to the pin, then shows the pressed frame on that
 * button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit7Listener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadDigit7Listener(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(7);
		owner.digit7Button.setBackgroundDrawable(null);
		owner.digit7Button.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

/*
 * Key 8 on the SettPassActivity keypad: appends 8 to the pin, then shows the pressed frame on that
 * button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit8Listener implements View.OnClickListener {
	final SettPassActivity owner;
	PassPadDigit8Listener(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(8);
		owner.digit8Button.setBackgroundDrawable(null);
		owner.digit8Button.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

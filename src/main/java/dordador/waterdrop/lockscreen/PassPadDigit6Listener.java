/*
 * Key 6 on the SettPassActivity keypad: appends 6 to the pin, then shows the pressed frame on that
 * button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit6Listener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadDigit6Listener(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(6);
		owner.digit6Button.setBackgroundDrawable(null);
		owner.digit6Button.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

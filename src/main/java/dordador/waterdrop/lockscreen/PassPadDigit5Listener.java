/*
 * Key 5 on the SettPassActivity keypad: appends 5 to the pin, then shows the pressed frame on that
 * button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit5Listener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadDigit5Listener(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(5);
		owner.digit5Button.setBackgroundDrawable(null);
		owner.digit5Button.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

/*
 * Key 3 on the SettPassActivity keypad: appends 3 to the pin, then shows the pressed frame on that
 * button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit3Listener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadDigit3Listener(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(3);
		owner.digit3Button.setBackgroundDrawable(null);
		owner.digit3Button
				.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

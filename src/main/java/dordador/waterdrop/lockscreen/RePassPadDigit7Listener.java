/*
 * Key 7 on the SettRePassActivity keypad: adds 7 to the confirmation PIN, then shows the pressed
 * frame on the button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class RePassPadDigit7Listener implements View.OnClickListener {
	final SettRePassActivity owner;

	RePassPadDigit7Listener(SettRePassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(7);
		owner.digit7Button.setBackgroundDrawable(null);
		owner.digit7Button
				.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

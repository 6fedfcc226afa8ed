/*
 * Key 3 on the SettRePassActivity keypad: adds 3 to the confirmation PIN, then shows the pressed
 * frame on the button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class RePassPadDigit3Listener implements View.OnClickListener {
	final SettRePassActivity owner;

	RePassPadDigit3Listener(SettRePassActivity owner) {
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

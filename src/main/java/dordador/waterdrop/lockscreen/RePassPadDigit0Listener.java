/*
 * Key 0 on the SettRePassActivity keypad: adds 0 to the confirmation PIN, then shows the pressed
 * frame on the button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class RePassPadDigit0Listener implements View.OnClickListener {
	final SettRePassActivity owner;

	RePassPadDigit0Listener(SettRePassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(0);
		owner.digit0Button.setBackgroundDrawable(null);
		owner.digit0Button
				.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

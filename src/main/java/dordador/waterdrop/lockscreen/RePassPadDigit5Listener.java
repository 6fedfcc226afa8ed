/*
 * Key 5 on the SettRePassActivity keypad: adds 5 to the confirmation PIN, then shows the pressed
 * frame on the button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class RePassPadDigit5Listener implements View.OnClickListener {
	final SettRePassActivity owner;

	RePassPadDigit5Listener(SettRePassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(5);
		owner.digit5Button.setBackgroundDrawable(null);
		owner.digit5Button
				.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

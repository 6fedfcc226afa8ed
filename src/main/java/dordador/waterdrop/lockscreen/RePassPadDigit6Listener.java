/*
 * Key 6 on the SettRePassActivity keypad: adds 6 to the confirmation PIN, then shows the pressed
 * frame on the button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class RePassPadDigit6Listener implements View.OnClickListener {
	final SettRePassActivity owner;

	RePassPadDigit6Listener(SettRePassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(6);
		owner.digit6Button.setBackgroundDrawable(null);
		owner.digit6Button
				.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

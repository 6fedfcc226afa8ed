/*
 * Key 2 on the SettRePassActivity keypad: adds 2 to the confirmation PIN, then shows the pressed
 * frame on the button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class RePassPadDigit2Listener implements View.OnClickListener {
	final SettRePassActivity owner;

	RePassPadDigit2Listener(SettRePassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(2);
		owner.digit2Button.setBackgroundDrawable(null);
		owner.digit2Button
				.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

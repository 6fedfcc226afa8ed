/*
 * Key 9 on the SettRePassActivity keypad: adds 9 to the confirmation PIN, then shows the pressed
 * frame on the button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class RePassPadDigit9Listener implements View.OnClickListener {
	final SettRePassActivity owner;

	RePassPadDigit9Listener(SettRePassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.addDigit(9);
		owner.digit9Button.setBackgroundDrawable(null);
		owner.digit9Button
				.setBackgroundResource(owner.appState.getFramePressedResId());
	}
}

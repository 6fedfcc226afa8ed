/*
 * Backspace handler for the SettRePassActivity keypad; it removes the last digit of the
 * confirmation PIN through owner.deleteDigit.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class RePassPadBackspaceListener implements View.OnClickListener {
	final SettRePassActivity owner;

	RePassPadBackspaceListener(SettRePassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The current length, 1 to 3, is passed to deleteDigit; an empty confirmPin, or one longer
		// than 3, is left as it is.
		if (owner.confirmPin.length() == 3) {
			owner.deleteDigit(owner.confirmPin.length());

		} else if (owner.confirmPin.length() == 2) {
			owner.deleteDigit(owner.confirmPin.length());

		} else if (owner.confirmPin.length() == 1) {
			owner.deleteDigit(owner.confirmPin.length());

		} else if (owner.confirmPin.length() == 0) {
		}
	}
}

/*
 * Backspace handler for the SettPassActivity keypad; it removes the last entered digit through
 * owner.deleteDigit.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadBackspaceListener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadBackspaceListener(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Each branch passes the current length, 1 to 3; any other length, including 0, leaves the
		// pin unchanged.
		if (owner.pin.length() == 3) {
			owner.deleteDigit(owner.pin.length());

		} else if (owner.pin.length() == 2) {
			owner.deleteDigit(owner.pin.length());

		} else if (owner.pin.length() == 1) {
			owner.deleteDigit(owner.pin.length());

		} else if (owner.pin.length() == 0) {
		}
	}
}

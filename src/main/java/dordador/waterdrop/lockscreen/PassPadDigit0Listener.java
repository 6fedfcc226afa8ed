/*
 * Key 0 on the SettPassActivity keypad: appends 0 to the pin, then swaps the button background to
 * the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit0Listener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadDigit0Listener(SettPassActivity owner) {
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

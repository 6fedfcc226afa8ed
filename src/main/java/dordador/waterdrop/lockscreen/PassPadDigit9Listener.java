/*
 * Key 9 on the SettPassActivity keypad: appends 9 to the pin, then shows the pressed frame on that
 * button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit9Listener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadDigit9Listener(SettPassActivity owner) {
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

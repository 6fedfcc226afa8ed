/*
 * Key 2 on the SettPassActivity keypad: appends 2 to the pin, then shows the pressed frame on that
 * button.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadDigit2Listener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadDigit2Listener(SettPassActivity owner) {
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

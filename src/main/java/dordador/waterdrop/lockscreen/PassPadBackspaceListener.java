package dordador.waterdrop.lockscreen;

import android.view.View;

class PassPadBackspaceListener implements View.OnClickListener {
	final SettPassActivity owner;

	PassPadBackspaceListener(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.pin.length() == 3) {
			SettPassActivity.deleteDigit(owner, owner.pin.length());

		} else if (owner.pin.length() == 2) {
			SettPassActivity.deleteDigit(owner, owner.pin.length());

		} else if (owner.pin.length() == 1) {
			SettPassActivity.deleteDigit(owner, owner.pin.length());

		} else if (owner.pin.length() == 0) {
		}
	}
}

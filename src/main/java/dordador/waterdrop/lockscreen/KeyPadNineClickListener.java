/*
 * Handles the 9 key on the passcode pad. It appends digit 9 through the activity, then replaces
 * the key's background with the pressed frame drawable held in the app state.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPadNineClickListener implements View.OnClickListener {

    final KeyPassActivity activity;

    KeyPadNineClickListener(KeyPassActivity keyPassActivity) {
        this.activity = keyPassActivity;
    }

    @Override
    public void onClick(View v) {
        activity.appendDigit(9);
        activity.button9.setBackgroundDrawable(null);
        activity.button9.setBackgroundResource(activity.app
                .getFramePressedResId());
    }

}

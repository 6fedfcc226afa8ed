/*
 * Handles the 0 key on the passcode pad. It appends digit 0 through the activity, then replaces
 * the key's background with the pressed frame drawable held in the app state.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeyPadZeroClickListener implements View.OnClickListener {

    final KeyPassActivity activity;

    KeyPadZeroClickListener(KeyPassActivity keyPassActivity) {

        this.activity = keyPassActivity;
    }

    @Override
    public void onClick(View v) {
        activity.appendDigit(0);

        activity.button0.setBackgroundDrawable(null);
        activity.button0.setBackgroundResource(activity.app
                .getFramePressedResId());
    }

}

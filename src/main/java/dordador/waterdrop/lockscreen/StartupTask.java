/*
 * Puts every key on the SettPassActivity keypad into its normal frame. doInBackground does
 * nothing, so the visible work is in onPostExecute, which runs on the UI thread once the task
 * completes. The reset therefore happens after the code that executed the task has returned, for
 * example at screen startup.
 */
package dordador.waterdrop.lockscreen;

import android.os.AsyncTask;

class StartupTask extends AsyncTask<Void, Void, Void> {
	final SettPassActivity owner;

	StartupTask(SettPassActivity owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// Only the ten digit buttons are cleared first, which drops any pressed frame a digit
		// listener applied before the normal one is set.
		owner.digit0Button.setBackgroundDrawable(null);
		owner.digit1Button.setBackgroundDrawable(null);
		owner.digit2Button.setBackgroundDrawable(null);
		owner.digit3Button.setBackgroundDrawable(null);
		owner.digit4Button.setBackgroundDrawable(null);
		owner.digit5Button.setBackgroundDrawable(null);
		owner.digit6Button.setBackgroundDrawable(null);
		owner.digit7Button.setBackgroundDrawable(null);
		owner.digit8Button.setBackgroundDrawable(null);
		owner.digit9Button.setBackgroundDrawable(null);

		// Each of the twelve keys, backspace and clear included, gets getFrameResId(). For
		// example, digit 3 left on the pressed frame returns to the normal frame here.
		owner.digit1Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.digit2Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.digit3Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.digit4Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.digit5Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.digit6Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.digit7Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.digit8Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.digit9Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.backspaceButton.setBackgroundResource(owner.appState.getFrameResId());
		owner.digit0Button.setBackgroundResource(owner.appState.getFrameResId());
		owner.clearButton.setBackgroundResource(owner.appState.getFrameResId());

	}

}

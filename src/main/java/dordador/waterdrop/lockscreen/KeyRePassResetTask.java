/*
 * Returns the KeyRePassActivity keypad to its unpressed look using an AsyncTask whose background
 * step does no work. The visible effect happens in onPostExecute, which AsyncTask runs on the UI
 * thread after doInBackground returns. onPostExecute passes control to resetBackgrounds, which
 * rewrites the backgrounds of the ten digit keys and the delete and clear keys. The KeyRePass
 * digit listeners set the pressed frame, and this task is what sets the normal frame again.
 */
package dordador.waterdrop.lockscreen;

import android.os.AsyncTask;

class KeyRePassResetTask extends AsyncTask<Void, Void, Void> {

	KeyRePassResetTask(KeyRePassActivity activity) {
		super();

		this.activity = activity;
	}

	final KeyRePassActivity activity;

	/**
	 * There is no background work here, and the null it returns reaches onPostExecute unchanged.
	 */
	protected Void runInBackground(final Void... params) {
		return null;
	}

	// Clears the pressed state and puts the normal frame back on every key
	protected void resetBackgrounds(final Void result) {
		super.onPostExecute(result);

		// Only the ten digit keys have their drawable cleared first. The delete and clear keys
		// just receive the frame resource below.
		activity.button0.setBackgroundDrawable(null);
		activity.button1.setBackgroundDrawable(null);
		activity.button2.setBackgroundDrawable(null);
		activity.button3.setBackgroundDrawable(null);
		activity.button4.setBackgroundDrawable(null);
		activity.button5.setBackgroundDrawable(null);
		activity.button6.setBackgroundDrawable(null);
		activity.button7.setBackgroundDrawable(null);
		activity.button8.setBackgroundDrawable(null);
		activity.button9.setBackgroundDrawable(null);

		activity.button1.setBackgroundResource(activity.app.getFrameResId());
		activity.button2.setBackgroundResource(activity.app.getFrameResId());
		activity.button3.setBackgroundResource(activity.app.getFrameResId());
		activity.button4.setBackgroundResource(activity.app.getFrameResId());
		activity.button5.setBackgroundResource(activity.app.getFrameResId());
		activity.button6.setBackgroundResource(activity.app.getFrameResId());
		activity.button7.setBackgroundResource(activity.app.getFrameResId());
		activity.button8.setBackgroundResource(activity.app.getFrameResId());
		activity.button9.setBackgroundResource(activity.app.getFrameResId());
		activity.deleteButton.setBackgroundResource(activity.app.getFrameResId());
		activity.button0.setBackgroundResource(activity.app.getFrameResId());
		activity.clearButton.setBackgroundResource(activity.app.getFrameResId());
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result)
	{
		// This runs on the UI thread, which is where the button views may be changed.
		resetBackgrounds(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}

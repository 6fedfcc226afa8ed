/*
 * Runs the image-list fetch for WallpaperFragment off the UI thread, then decides on the UI thread
 * whether to go on loading. The progress bar is shown first, owner.requestImageJson() runs in the
 * background, and onPostExecute parses whatever it left in owner.jsonResponse. A positive "auth"
 * flag hands the "result" string to JsonLoadTask; any other outcome shows the error toast and
 * hides the bar.
 */
package dordador.waterdrop.lockscreen;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AuthCheckTask extends AsyncTask<Void, Void, Void> {
	
	final WallpaperFragment owner;

	AuthCheckTask(WallpaperFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {
			// Waits one second before the request; an interrupt only ends the wait early and the
			// request still runs.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}

		owner.requestImageJson();

		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			JSONArray jsonArray = new JSONArray(owner.jsonResponse);
			JSONObject imageDetail = jsonArray.getJSONObject(0);
			// Only the first array element is read. For [{"auth":"1","result":"x"}], "x" goes to
			// JsonLoadTask and the bar stays visible here; "auth":"0" takes the error branch.
			if (imageDetail.getString("auth")
					.equalsIgnoreCase("1")) {
				
				new JsonLoadTask(owner).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, imageDetail.getString("result"));
				
			} else {
				Toast.makeText(
						AppCstVar.getAppContext(),
						"" + owner.getResources()
								.getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
				owner.progressBar.setVisibility(View.GONE);

			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(
					AppCstVar.getAppContext(),
					"" + owner.getResources()
							.getString(R.string.txt_error), Toast.LENGTH_SHORT).show();
			owner.progressBar.setVisibility(View.GONE);
		}
	}

}

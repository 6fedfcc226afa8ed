/*
 * Finishes the crop step off the UI thread. It takes the cropped bitmap from cropView, shrinks it
 * when it does not fit the screen, and stores it both in appState and as a Base64 string under the
 * "image_bg" preference. onPostExecute then hides the progress bar, returns RESULT_OK and finishes
 * the activity, so the caller sees success only after the commit.
 */
package dordador.waterdrop.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

class CropImageTask extends AsyncTask<Void, Void, Void> {

    final FgCropActivity activity;

    CropImageTask(FgCropActivity fgCropActivity) {
        this.activity = fgCropActivity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);

        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // The result goes into the activity's sourceBitmap, which the steps below read and may
        // replace.
        activity.sourceBitmap = activity.cropView.getCroppedImage();

        Log.i("width", "" + activity.sourceBitmap.getWidth());
        Log.i("height", "" + activity.sourceBitmap.getHeight());

        // Scale the crop down when it does not fit the screen
        if (activity.sourceBitmap.getWidth() < width
                && activity.sourceBitmap.getHeight() < height) {

        } else {
            // Fitting needs the crop to be strictly smaller in both dimensions. For example, on a
            // 1080x1920 screen a crop exactly 1080 wide is still scaled.
            activity.sourceBitmap = activity.scaleBitmap(activity.sourceBitmap, height, width);
        }

        activity.appState.setWallpaperBitmap(activity.sourceBitmap);
        activity.preferencesEditor.putString("image_bg",
                FgCropActivity.encodeBitmapToBase64(activity.sourceBitmap));
        activity.preferencesEditor.commit();
        Log.i("preference set...", "ok");

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }

}

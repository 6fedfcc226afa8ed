/*
 * Prepares a picked photo for cropping. Off the UI thread it builds a preview from photoPath and
 * puts it in both selectedBitmap and appState's wallpaper bitmap. On the UI thread it then hides
 * the progress bar and opens FgCropActivity for a result with request code 65.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

class LoadCropImageTask extends AsyncTask<Void, Void, Void> {

    final FgWallpaperPhoto photo;

    LoadCropImageTask(FgWallpaperPhoto fgWallpaperPhoto) {
        this.photo = fgWallpaperPhoto;
    }

    @Override
    protected Void doInBackground(Void... params) {
        photo.selectedBitmap = photo.getPreview(photo.photoPath);
        photo.appState.setWallpaperBitmap(photo.selectedBitmap);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        photo.progressBar.setVisibility(View.GONE);
        Intent intent = new Intent(photo, FgCropActivity.class);
        photo.startActivityForResult(intent, 65);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        photo.progressBar.setVisibility(View.VISIBLE);
    }
}

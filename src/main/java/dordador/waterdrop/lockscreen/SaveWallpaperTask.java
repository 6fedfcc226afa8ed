/*
 * Saves the chosen wallpaper. After a saving toast, the background thread pauses for one second
 * and writes selectedBitmap to a profile file named backimage.JPEG. The UI thread then puts the
 * same bitmap into appState and closes the photo screen.
 */
package dordador.waterdrop.lockscreen;

import android.os.AsyncTask;
import android.widget.Toast;

class SaveWallpaperTask extends AsyncTask<Void, Void, Void> {

    final FgWallpaperPhoto photo;

    SaveWallpaperTask(FgWallpaperPhoto fgWallpaperPhoto) {
        this.photo = fgWallpaperPhoto;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // An interrupt only cuts the pause short; the save below still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        if (photo.appState.isImageLoaded()) {
            photo.saveBitmapToProfile(photo.selectedBitmap, "backimage.JPEG");
        } else {
            photo.saveBitmapToProfile(photo.selectedBitmap, "backimage.JPEG");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        photo.appState.setWallpaperBitmap(photo.selectedBitmap);
        photo.finish();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            Toast.makeText(photo,
                    "" + photo.getString(R.string.txt_saving),
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

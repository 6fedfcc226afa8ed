/*
 * Downloads an image for the wallpaper photo screen. doInBackground opens the given URL and
 * decodes the stream into a bitmap, catching any exception and returning null. onPostExecute
 * stores the result in the screen's selectedBitmap and shows it in the given ImageView. Before the
 * download the progress bar and a wait toast appear.
 */
package dordador.waterdrop.lockscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {

    final FgWallpaperPhoto photo;
    ImageView imageView;

    public LoadBitmapTask(FgWallpaperPhoto fgWallpaperPhoto, ImageView imageView) {
        this.photo = fgWallpaperPhoto;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Callers must pass at least one URL; only the first is read.
        String url = params[0];
        Bitmap bitmap = null;
        try {
            InputStream in = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // A null result is still stored and shown, which clears the view; the error toast tells why.
        if (result == null) {
            Toast.makeText(AppCstVar.getAppContext(),
                    "" + photo.getResources().getString(R.string.txt_error),
                    Toast.LENGTH_SHORT).show();
        }
        photo.selectedBitmap = result;
        imageView.setImageBitmap(result);
        // The progress bar is hidden on success and on failure alike.
        photo.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        photo.progressBar.setVisibility(View.VISIBLE);
        Toast.makeText(AppCstVar.getAppContext(),
                "" + photo.getResources().getString(R.string.txt_wait),
                Toast.LENGTH_SHORT).show();
    }
}

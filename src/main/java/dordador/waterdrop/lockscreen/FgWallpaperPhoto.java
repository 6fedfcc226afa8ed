/*
 * Previews and saves the lockscreen wallpaper. On create it loads either a downloaded image
 * (LoadBitmapTask with the "lru" extra) or the bundled drawable at AppCstVar's index, depending on
 * isImageLoaded. A picked gallery photo is resolved to a file path and passed to
 * LoadCropImageTask. The cropped result comes back through AppCstVar in onActivityResult and
 * replaces the preview. The set button shows the interstitial when one is loaded and otherwise
 * runs SaveWallpaperTask, which can use saveBitmapToProfile.
 */
package dordador.waterdrop.lockscreen;

import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the chosen wallpaper (downloaded, bundled or an own cropped photo) and saves it for the lockscreen.
 */
public class FgWallpaperPhoto extends AppCompatActivity {

    /**
     * Request code given to the picker by PickPhotoClickListener and matched again in
     * onActivityResult.
     */
    static final int PICK_PHOTO = 1;

    AppCstVar appState;
    /**
     * The bitmap that is shown and saved: set from the bundled drawable here, or from AppCstVar
     * after a crop.
     */
    Bitmap selectedBitmap;
    ProgressBar progressBar;
    ImageView imageView;
    InterstitialAd interstitialAd;
    /**
     * Filesystem path of the picked photo, which LoadCropImageTask reads after onActivityResult
     * sets it.
     */
    String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fgwallpaper);

        appState = (AppCstVar) getApplicationContext();
        imageView = (ImageView) findViewById(R.id.wallpaper_image);
        progressBar = (ProgressBar) findViewById(R.id.wallpaper_progress);

        findViewById(R.id.wallpaper_set).setOnClickListener(new WallpaperSetClickListener(this));
        findViewById(R.id.wallpaper_photo).setOnClickListener(new PickPhotoClickListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("" + getString(R.string.admob_intertitial_id));
        requestInterstitialAd();
        interstitialAd.setAdListener(new WallpaperAdClosedListener(this));

        if (appState.isImageLoaded()) {
            new LoadBitmapTask(this, imageView).execute(getIntent().getStringExtra("lru"));
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The index must lie within WALLPAPERS (0 to 2), or this throws
            // ArrayIndexOutOfBoundsException.
            selectedBitmap = BitmapUtils.decodeSampledResource(this,
                    WallpaperFragment2.WALLPAPERS[appState.getIndex()],
                    metrics.widthPixels, metrics.heightPixels);
            imageView.setImageBitmap(selectedBitmap);
        }
    }

    final void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Decodes the file sampled to the screen size, so large camera photos are not loaded at full
     * resolution.
     */
    Bitmap getPreview(String path) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return BitmapUtils.decodeSampledFile(new File(path), metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Writes a JPEG into the app-private "profile" directory, which getDir creates on first use.
     * Writing the same name again replaces the earlier file.
     */
    void saveBitmapToProfile(Bitmap bitmap, String name) {
        if (bitmap == null) {
            // A null bitmap writes nothing and leaves any earlier file in place.
            return;
        }
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("profile", MODE_PRIVATE);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(directory, name));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // fos stays null when the FileOutputStream constructor throws, so close is skipped
                // in that case.
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the path directly for file: URIs. For content URIs it reads MediaStore's DATA column
     * from the first row. It returns null when the query gives no cursor or no row.
     */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed even when it has no row.
            cursor.close();
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and crops change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
            photoPath = getPath(data.getData());
            // A photo without a readable path is ignored instead of being sent to the crop loader.
            if (photoPath != null) {
                new LoadCropImageTask(this).execute();
            }
        } else if (requestCode == 65) {
            selectedBitmap = appState.getWallpaperBitmap();
            imageView.setImageBitmap(selectedBitmap);
        }
    }
}

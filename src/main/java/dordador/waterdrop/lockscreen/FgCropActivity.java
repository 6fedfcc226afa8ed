/*
 * Shows the bitmap stored in AppCstVar inside a crop view. The done button starts CropImageTask,
 * which uses the helpers here to shrink and encode the result and saves it through the preferences
 * editor. The source bitmap is passed through the shared application state, not through the
 * intent.
 */
package dordador.waterdrop.lockscreen;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.ProgressBar;

import com.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;

/**
 * Crops the picked photo; CropImageTask stores the result and returns RESULT_OK.
 */
public class FgCropActivity extends AppCompatActivity {

    AppCstVar appState;
    CropImageView cropView;
    Bitmap sourceBitmap;
    SharedPreferences.Editor preferencesEditor;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fgcrop);

        appState = (AppCstVar) getApplicationContext();
        // Opened on create so CropImageTask can write to the same preferences file that
        // StartActivity.packageName names.
        preferencesEditor = getSharedPreferences(StartActivity.packageName, MODE_PRIVATE).edit();
        progressBar = (ProgressBar) findViewById(R.id.crop_progress);

        cropView = (CropImageView) findViewById(R.id.crop_view);
        sourceBitmap = appState.getWallpaperBitmap();
        cropView.setImageBitmap(sourceBitmap);

        findViewById(R.id.crop_done).setOnClickListener(new CropDoneClickListener(this));
    }

    /**
     * Shrinks to fit inside width by height while keeping the aspect ratio, and never enlarges.
     * Note that height is the first parameter. For example, a 2000x1000 bitmap with width 1000 and
     * height 1000 gives ratio min(0.5, 1) = 0.5 and a 1000x500 copy.
     */
    Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (ratio >= 1) {
            // A bitmap that already fits is returned as the same object, not a copy.
            return bitmap;
        }
        // Math.max keeps each side at least 1 px, since createScaledBitmap rejects a zero size.
        int newWidth = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int newHeight = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * JPEG at quality 100, so the result is never lossless. Base64.DEFAULT inserts line breaks
     * into the string.
     */
    static String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}

/*
 * Drives a wallpaper change end to end under Robolectric with native graphics: settings open the
 * wallpaper screen, a grid picture opens the photo screen, a picked file goes through the crop
 * screen, and the set button saves the result. A cancelled pick is checked first, so the later
 * crop is known to come only from an accepted image. The crop's result is followed into three
 * places: the app state, the preferences entry "image_bg", and the photo screen's image view. The
 * static helpers are shared, and cropDone must run before reading any crop output.
 */
package dordador.waterdrop.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** An own photo picked, cropped in FgCropActivity and set as the wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OwnPhotoTest {

    /**
     * Solid fill for the picked photo, so any pixel left after cropping or scaling can be compared
     * with it.
     */
    static final int GREEN = 0xff1eb43c;

    @Test
    public void pickedPhotoIsCroppedAndSet() throws Exception {
        ActivityWallpaper screen = Screens.pref(Screens.settings(), "pip_frame", ActivityWallpaper.class);
        Hosts.settle(100);
        // The pager item at index 1 is taken as the fragment whose grid opens the photo screen;
        // clicking its first cell gives a starting bitmap to compare against after a cancelled
        // pick.
        WallpaperFragment2 bundled = (WallpaperFragment2) ((WallpaperPagerAdapter) screen.viewPager.getAdapter()).getItem(1);
        GridView grid = (GridView) bundled.getView().findViewById(R.id.ogridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        FgWallpaperPhoto photo = Screens.next(screen, FgWallpaperPhoto.class);
        Bitmap bundledBitmap = photo.selectedBitmap;

        photo.findViewById(R.id.wallpaper_photo).performClick();
        Intent pick = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled pick must neither start the crop screen nor replace the selected bitmap,
        // which stays the same instance.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_CANCELED, null);
        Hosts.settle(200);
        assertNull(shadowOf(photo).getNextStartedActivity());
        assertSame(bundledBitmap, photo.selectedBitmap);

        File file = File.createTempFile("own", ".png");
        // PNG is lossless, so the crop screen's decoded source can be compared pixel for pixel
        // with this 600x400 bitmap.
        file.deleteOnExit();
        Bitmap own = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        own.eraseColor(GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            own.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo.findViewById(R.id.wallpaper_photo).performClick();
        pick = shadowOf(photo).getNextStartedActivity();
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The crop start may not be queued at once, so the test polls; peek leaves the intent
        // queued for Screens.next and keeps it for sending the result back later.
        Hosts.waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);
        Intent cropIntent = shadowOf(photo).peekNextStartedActivity();
        assertEquals(65, shadowOf(photo).getNextStartedActivityForResult().requestCode);
        FgCropActivity crop = Screens.next(photo, FgCropActivity.class);
        assertTrue(own.sameAs(crop.sourceBitmap));
        // Drawing the crop view into a bitmap of its own size and reading the centre shows the
        // picked image is actually displayed.
        Bitmap shown = Bitmap.createBitmap(crop.cropView.getWidth(), crop.cropView.getHeight(), Bitmap.Config.ARGB_8888);
        crop.cropView.draw(new Canvas(shown));
        assertEquals(GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        cropDone(crop);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = photo.appState.getWallpaperBitmap();
        // The default crop window leaves a margin; the crop is then fitted to the 320x470 screen.
        assertTrue(cropped.getWidth() <= 320 && cropped.getHeight() <= 470 && cropped.getWidth() < 600);
        assertEquals(GREEN, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
        // The cropped image is also kept in preferences as Base64; decoding it must give the same
        // width and height as the app-state bitmap.
        byte[] stored = Base64.decode(crop.getSharedPreferences(StartActivity.packageName, 0).getString("image_bg", ""), Base64.DEFAULT);
        Bitmap fromPrefs = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(cropped.getWidth(), fromPrefs.getWidth());
        assertEquals(cropped.getHeight(), fromPrefs.getHeight());

        // Returning the crop's own result intent through the kept request makes the photo screen
        // adopt the exact cropped instance, both as selection and in its image view.
        shadowOf(photo).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertSame(cropped, photo.selectedBitmap);
        assertSame(cropped, ((BitmapDrawable) photo.imageView.getDrawable()).getBitmap());
        // No wallpaper file exists before set is pressed, so the saved file checked below comes
        // from this click.
        assertFalse(WallpaperTest.file().exists());
        photo.findViewById(R.id.wallpaper_set).performClick();
        Hosts.waitFor(photo::isFinishing);
        Bitmap saved = WallpaperTest.saved();
        assertEquals(cropped.getWidth(), saved.getWidth());
        assertEquals(cropped.getHeight(), saved.getHeight());
        // A near match rather than equality allows small colour changes in the saved image.
        assertTrue(WallpaperTest.near(GREEN, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2)));
    }

    @Test
    public void scaleBitmapFitsWithinBoundsAndNeverEnlarges() {
        FgCropActivity crop = Robolectric.buildActivity(FgCropActivity.class).get();
        Bitmap wide = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        // Worked case: the first argument is the height bound and the second the width bound;
        // 470/400 is about 1.18 and 320/600 about 0.53, so the smaller factor wins and 600x400
        // becomes 320x213.
        assertSize(320, 213, crop.scaleBitmap(wide, 470, 320)); // width bound binds
        assertSize(150, 100, crop.scaleBitmap(wide, 100, 300)); // height (first argument) binds
        assertSize(300, 200, crop.scaleBitmap(wide, 200, 300)); // both bind alike
        // Both bounds at or above 400x600, so the same instance comes back unscaled.
        assertSame(wide, crop.scaleBitmap(wide, 800, 700)); // within bounds: unchanged
        assertSame(wide, crop.scaleBitmap(wide, 400, 600)); // exactly the bounds: unchanged
    }

    @Test
    public void tallNarrowCropIsFittedToTheScreenToo() throws Exception {
        AppCstVar app = (AppCstVar) RuntimeEnvironment.getApplication();
        // The crop screen is built without an intent, with this 200x1000 bitmap already in the app
        // state; fitted to 470 high, a full-height crop would scale by 0.47 to about 94x470.
        app.setWallpaperBitmap(Bitmap.createBitmap(200, 1000, Bitmap.Config.ARGB_8888));
        FgCropActivity crop = Robolectric.buildActivity(FgCropActivity.class).setup().get();
        cropDone(crop);
        assertTrue(app.getWallpaperBitmap().getHeight() <= 470); // the 320x470 screen
    }

    /**
     * Presses done and lets CropImageTask crop off the main thread before the looper runs again:
     * the cropper re-lays its window out on every frame, and a crop read during that can fail.
     */
    static void cropDone(FgCropActivity crop) throws InterruptedException {
        crop.findViewById(R.id.crop_done).performClick();
        // Polls every 20 ms for up to 10 seconds until "image_bg" appears; on timeout it just
        // moves on, and the later assertions then fail.
        long end = System.currentTimeMillis() + 10000;
        while (!crop.getSharedPreferences(StartActivity.packageName, 0).contains("image_bg")
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Hosts.waitFor(crop::isFinishing);
    }

    static void assertSize(int width, int height, Bitmap b) {
        // Comparing "WxH" strings makes a failure show both dimensions at once.
        assertEquals(width + "x" + height, b.getWidth() + "x" + b.getHeight());
    }
}

/*
 * Tests the wallpaper screen reached from the "pip_frame" preference. Page 0 lists wallpapers from
 * StandInServer after an auth request and then a list request. Page 1 shows the three bundled
 * drawables. Choosing a cell opens FgWallpaperPhoto. Its set button writes backimage.JPEG to the
 * app's "profile" dir, and KeypadService reads that file back as the lock screen background. The
 * error tests change the posted "pname", the network or the server, and assertError then expects
 * the error toast, a hidden progress bar and an empty grid. Colours are compared at the centre
 * pixel, with a small tolerance once the image has been through JPEG.
 */
package dordador.waterdrop.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import standin.StandInServer;

/**
 * Wallpapers from the stand-in service and bundled ones, set for the lockscreen.
 * Uses port 80: run under flock /tmp/port80.lock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    // Centre colours of stubs/data/wallpapers/<package>/wall1..3.png and of res drawable wall3.
    static final int[] SERVED = {0xff143c8c, 0xff00826e, 0xffaa285a};
    static final int BUNDLED3 = 0xffbe5014;

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void onlineAndBundledWallpapersReachTheLockscreen() throws Exception {
        StandInServer.start(StandInServer.defaultData());
        ActivityWallpaper screen = Screens.pref(Screens.settings(), "pip_frame", ActivityWallpaper.class);
        Hosts.settle(100);
        WallpaperPagerAdapter pages = (WallpaperPagerAdapter) screen.viewPager.getAdapter();
        // Page 0 is the online list, and page 1 the bundled one.
        GridView grid = grid(pages.getItem(0));
        // The three thumbnails load at once, each in its own thread: wait for all of them.
        Hosts.waitFor(() -> grid.getChildCount() == 3 && centre(cell(grid, 0)) == SERVED[0]
                && centre(cell(grid, 1)) == SERVED[1] && centre(cell(grid, 2)) == SERVED[2]);

        // Position 1 is the second served wallpaper, so its URL ends in wall2.png.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        FgWallpaperPhoto photo = Screens.next(screen, FgWallpaperPhoto.class);
        assertTrue(photo.getIntent().getStringExtra("lru").endsWith("/wall2.png"));
        Hosts.waitFor(() -> photo.selectedBitmap != null);
        assertEquals(240, photo.selectedBitmap.getWidth());
        assertEquals(SERVED[1], centre(photo.imageView.getDrawable()));
        // Nothing is saved before set is tapped, so the file read below comes from this tap.
        assertFalse(file().exists());
        photo.findViewById(R.id.wallpaper_set).performClick();
        Hosts.waitFor(photo::isFinishing);
        Bitmap saved = saved();
        assertEquals(240, saved.getWidth());
        // The served image keeps its 240×400 size through saving.
        assertEquals(400, saved.getHeight());
        KeypadService.overlayView = null; // as in a new process: no overlay left by an earlier test
        // Start flags 0 and start id 1, as the first start of the service.
        KeypadService lock = Robolectric.buildService(KeypadService.class).create().startCommand(0, 1).get();
        Hosts.waitFor(() -> centre(lock.blurImage.getDrawable()) == SERVED[1]);
        Bitmap drawn = lock.loadBackgroundImage();
        assertEquals(240, drawn.getWidth());
        assertEquals(400, drawn.getHeight());
        // (120, 200) is the centre of 240×400. near() allows for JPEG rounding.
        assertTrue(near(SERVED[1], drawn.getPixel(120, 200)));

        GridView grid2 = grid(pages.getItem(1));
        // Exactly the three bundled drawables, in order wall1 to wall3.
        assertEquals(3, grid2.getChildCount());
        int[] walls = {R.drawable.wall1, R.drawable.wall2, R.drawable.wall3};
        for (int i = 0; i < 3; i++) {
            assertTrue(Screens.shows(((ImageView) cell(grid2, i)).getDrawable(), walls[i]));
        }
        grid2.performItemClick(grid2.getChildAt(2), 2, 2);
        FgWallpaperPhoto photo2 = Screens.next(screen, FgWallpaperPhoto.class);
        assertEquals(BUNDLED3, centre(photo2.imageView.getDrawable()));
        photo2.findViewById(R.id.wallpaper_set).performClick();
        Hosts.waitFor(photo2::isFinishing);
        // The second set overwrites the same file, and the lock screen now reads the bundled
        // colour.
        assertTrue(near(BUNDLED3, saved().getPixel(120, 200)));
        assertTrue(near(BUNDLED3, lock.loadBackgroundImage().getPixel(120, 200)));
    }

    @Test
    public void packageWithoutWallpapersIsRefused() throws Exception {
        StandInServer.start(StandInServer.defaultData());
        Settings settings = Screens.settings();
        ((AppCstVar) RuntimeEnvironment.getApplication()).putPostValue("pname", "other.package");
        WallpaperFragment online = onlinePage(settings);
        assertError(online);
        assertTrue(online.jsonResponse.contains("\"auth\":\"0\""));
    }

    @Test
    public void errorListReplyShowsError() throws Exception {
        StandInServer.start(StandInServer.defaultData());
        WallpaperFragment online = onlinePage(Screens.settings());
        // The list request will go out for a package the stand-in holds nothing for: it replies
        // [{"error":"true"}].
        awaitAuthReply(online);
        ((AppCstVar) RuntimeEnvironment.getApplication()).putPostValue("pname", "other.package");
        assertError(online);
    }

    @Test
    public void goingOfflineBeforeTheListRequestShowsNoNetwork() throws Exception {
        StandInServer.start(StandInServer.defaultData());
        WallpaperFragment online = onlinePage(Screens.settings());
        awaitAuthReply(online);
        // The list request then runs on the loader's worker thread with no network.
        shadowOf((ConnectivityManager) online.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setDefaultNetworkActive(false);
        assertError(online);
        assertTrue(ShadowToast.showedToast(online.getString(R.string.txt_nonetwork)));
    }

    @Test
    public void noServerShowsError() throws Exception {
        // No server was started, so the first request fails.
        assertError(onlinePage(Screens.settings()));
    }

    static WallpaperFragment onlinePage(Settings settings) throws Exception {
        ActivityWallpaper screen = Screens.pref(settings, "pip_frame", ActivityWallpaper.class);
        Hosts.settle(100);
        return (WallpaperFragment) ((WallpaperPagerAdapter) screen.viewPager.getAdapter()).getItem(0);
    }

    /** Waits, the main looper not yet run, until the auth reply is in; the list request is next. */
    static void awaitAuthReply(WallpaperFragment online) throws Exception {
        // Polls every 20 ms for up to 500 rounds, about 10 seconds. Sleeping here does not run the
        // main looper.
        for (int i = 0; i < 500 && online.jsonResponse.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(online.jsonResponse.contains("\"auth\":\"1\""));
    }

    static void assertError(WallpaperFragment online) throws Exception {
        String error = online.getString(R.string.txt_error);
        Hosts.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, online.progressBar.getVisibility());
        // No cells were added, so no partial list survives the error.
        assertEquals(0, grid(online).getChildCount());
    }

    static GridView grid(android.support.v4.app.Fragment page) {
        return (GridView) page.getView().findViewById(R.id.ogridView);
    }

    static View cell(GridView grid, int i) {
        return grid.getChildAt(i).findViewById(R.id.image);
    }

    static int centre(View v) {
        return centre(((ImageView) v).getDrawable());
    }

    static int centre(Drawable d) {
        // Any other drawable, such as a placeholder, gives 0. No expected colour equals 0, because
        // their alpha is ff.
        if (!(d instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // Integer halves: a 240×400 bitmap is sampled at (120, 200).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Whether two colours differ by at most a JPEG's rounding in each channel. */
    static boolean near(int a, int b) {
        // Shifts 0, 8 and 16 compare blue, green and red. Alpha is not compared. For example, red
        // 0x10 against 0x18 differs by 8, which is over 6, so the result is false.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff)) > 6) {
                return false;
            }
        }
        return true;
    }

    static File file() {
        // Mode 0 is MODE_PRIVATE. The set button writes to this path and KeypadService reads from
        // it.
        return new File(RuntimeEnvironment.getApplication().getDir("profile", 0), "backimage.JPEG");
    }

    static Bitmap saved() throws Exception {
        try (FileInputStream in = new FileInputStream(file())) {
            // decodeStream gives null for data it cannot decode. A missing file throws when the
            // stream opens.
            return BitmapFactory.decodeStream(in);
        }
    }
}

/*
 * Tests the main screen under Robolectric, and provides launch, nextStarted and the
 * share/rate/flowers intent checks that SettingsTest reuses. launch builds StartActivity from the
 * launcher intent. nextStarted takes the activities it starts, oldest first. The promoted-apps
 * test serves icons through StandInServer and compares each ImageView's bitmap with the PNG file
 * it came from. The back tests set "isFirstt" and "APP_LAUNCH_TIMES" in the app's preferences and
 * the network state, then look for the rate dialog. The error test swaps in a server with too few
 * apps, a local HTTP server on port 80 that answers text that is not JSON, and no server at all.
 */
package dordador.waterdrop.lockscreen;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's promoted apps, menu and back/rate dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    /**
     * Gives each test a fresh folder, deleted after it, for the app lists written here.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopServer() {
        // Runs after every test, so a test that starts the server and then fails does not leave it
        // running for the next one.
        StandInServer.stop();
    }

    /** StartActivity as the launcher intent starts it. */
    static StartActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher activity is not StartActivity, rather than building an
        // activity that the launcher would not start.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and start-up
        // work exist on return.
        return Robolectric.buildActivity(StartActivity.class, launch).setup().get();
    }

    static Intent nextStarted() {
        // Removes and returns the oldest intent started and not yet taken, or null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("PIN Lock", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=dordador.waterdrop.lockscreen"));
    }

    static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // An exact match on the data string, so any extra query parameter fails.
        assertEquals(uri, intent.getDataString());
    }

    static void assertRate(Intent intent) {
        assertView("market://details?id=dordador.waterdrop.lockscreen", intent);
    }

    static void assertFlowers(Intent intent) {
        assertView("market://details?id=dordador.flowers.livewallpaper", intent);
    }

    @Test
    public void promotedAppsShowTheirIconsAndOpenTheirMarketLinks() throws Exception {
        StandInServer.start(StandInServer.defaultData());
        StartActivity activity = launch();
        // The ids and the app names line up by index: image i shows app i and opens its link.
        int[] ids = {R.id.app_image1, R.id.app_image2, R.id.app_image3, R.id.app_image4};
        // apps.txt lists this app third: its entry is skipped
        String[] apps = {"appone", "apptwo", "appthree", "appfour"};
        Bitmap[] icons = new Bitmap[4];
        for (int i = 0; i < 4; i++) {
            // A path relative to the working directory: the same files the server sends as icons.
            try (InputStream in = new FileInputStream("stubs/data/icons/" + apps[i] + ".png")) {
                icons[i] = BitmapFactory.decodeStream(in);
            }
        }
        // each image shows its app's icon, no longer the loading placeholder
        Hosts.waitFor(() -> {
            for (int i = 0; i < 4; i++) {
                Drawable d = ((ImageView) activity.findViewById(ids[i])).getDrawable();
                // sameAs compares size, config and pixels. The wait goes on until all four images
                // hold exactly their app's bitmap.
                if (!(d instanceof BitmapDrawable) || !icons[i].sameAs(((BitmapDrawable) d).getBitmap())) {
                    return false;
                }
            }
            return true;
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_ll).getVisibility());
        for (int i = 0; i < 4; i++) {
            activity.findViewById(ids[i]).performClick();
            assertView("market://details?id=com.example." + apps[i], nextStarted());
        }
        // The four taps start one activity each and nothing more.
        assertNull(nextStarted());
    }

    @Test
    public void menuSharesRatesAndOpensTheFlowersApp() {
        StartActivity activity = launch();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        assertShare(nextStarted());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_rt));
        assertRate(nextStarted());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_fls));
        assertFlowers(nextStarted());
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE);
    }

    /** Presses back on a fresh main screen; returns the rate dialog if one showed. */
    private Dialog back(StartActivity activity) throws InterruptedException {
        // Clears the dialogs remembered from earlier presses, so getLatestDialog sees only one
        // shown by this press.
        ShadowDialog.reset();
        activity.onBackPressed();
        Hosts.waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void backFollowsLaunchTimesAndIsFirst() throws Exception {
        // never rated or declined (isFirstt unset): the rate dialog
        StartActivity activity = launch();
        assertNotNull(back(activity));
        assertFalse(activity.isFinishing());

        // rated before, 5 launches: counts one more and closes
        prefs().edit().putBoolean("isFirstt", true).putInt("APP_LAUNCH_TIMES", 5).commit();
        activity = launch();
        assertNull(back(activity));
        assertTrue(activity.isFinishing());
        // Back without the dialog counts one more launch: 5 becomes 6.
        assertEquals(6, prefs().getInt("APP_LAUNCH_TIMES", 0));

        // rated before, past 40 launches: the rate dialog again
        prefs().edit().putInt("APP_LAUNCH_TIMES", 41).commit();
        // At 41, past 40, even a user who rated before gets the dialog again.
        activity = launch();
        assertNotNull(back(activity));
        assertFalse(activity.isFinishing());

        // no network: closes, no dialog
        prefs().edit().clear().commit();
        activity = launch();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(back(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogButtonsStoreTheirValuesAndClose() throws Exception {
        StartActivity activity = launch();
        Dialog dialog = back(activity);
        dialog.findViewById(R.id.tv_ratenow).performClick();
        assertRate(nextStarted());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(prefs().getBoolean("isFirstt", false));
        // Rate now stores "isFirstt" true and leaves the launch count at 1.
        assertEquals(1, prefs().getInt("APP_LAUNCH_TIMES", 0));

        // The count is set to 50 here, and "No" still stores 1, so the buttons set the count
        // rather than add to it.
        prefs().edit().putInt("APP_LAUNCH_TIMES", 50).commit();
        activity = launch();
        dialog = back(activity);
        dialog.findViewById(R.id.tv_rateno).performClick();
        assertNull(nextStarted());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("isFirstt", true));
        assertEquals(1, prefs().getInt("APP_LAUNCH_TIMES", 0));
    }

    /** Starts the main screen, waits for its toast and checks it and the hidden panel. */
    private void assertToast(int text) throws Exception {
        // Counts the toasts shown before launch, so a toast left by an earlier step cannot end the
        // wait.
        int before = ShadowToast.shownToastCount();
        StartActivity activity = launch();
        Hosts.waitFor(() -> ShadowToast.shownToastCount() > before);
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
        // On each failure the promoted-apps panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ads_ll).getVisibility());
    }

    @Test
    public void errorReplyBadJsonAndNoServerEachToastAndHideThePanel() throws Exception {
        // the stand-in with only four apps answers [{"error":"true"}]
        File data = tmp.newFolder("data");
        // Four entries, each a package and an icon file.
        Files.write(new File(data, "apps.txt").toPath(), ("a.one one.png\na.two two.png\n"
                + "a.three three.png\na.four four.png\n").getBytes(StandardCharsets.UTF_8));
        StandInServer.start(data);
        assertToast(R.string.txt_error);
        StandInServer.stop();

        // a server answering what is not JSON
        HttpServer bad = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
        bad.createContext("/", ex -> {
            byte[] body = "not json".getBytes(StandardCharsets.UTF_8);
            // Status 200 with the exact body length, so the reply reads as a normal success and
            // fails only when parsed.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        bad.start();
        try {
            assertToast(R.string.txt_error);
        } finally {
            // stop(0) closes at once and frees the port before the next step. The finally block
            // does this even when the check fails.
            bad.stop(0);
        }

        // no server at all
        assertToast(R.string.txt_nonetwork);
    }
}

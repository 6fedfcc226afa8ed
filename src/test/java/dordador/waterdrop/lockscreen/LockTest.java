/*
 * Robolectric tests for the lock. They cover turning it on from Settings, screen-off bringing up
 * the overlay service and lock activity, PIN entry with delete, unlock and wrong-PIN handling.
 * They also cover call-state reactions and the battery and signal icon tables. Each test resets
 * KeypadService's static fields and stores PIN "1234" and three text colors in the app's
 * preferences, and lock() drives the path from LockscreenService to a shown overlay. Unlocking is
 * checked as a whole: the lock activity finishes, the overlay leaves the window manager, the
 * service stops itself and leaves the foreground, and the process kill is recorded.
 */
package dordador.waterdrop.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The lock itself: LockscreenService, the screen-off overlay, unlock, calls. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * The test application, whose preferences, services and broadcasts all the helpers share.
     */
    private Application app;
    /**
     * Every MediaPlayer created during a test, collected so the unlock test can check that some
     * player is playing.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** What lock() brings up: the overlay service and the lock activity. */
    private KeypadService keypad;
    /**
     * Controller for the lock activity built in lock(), kept so isFinishing can be checked after
     * unlock.
     */
    private ActivityController<BlackActivity> black;

    /**
     * KeypadService keeps static fields across tests in one JVM, so they are cleared before and
     * after each test.
     */
    @Before
    public void setUp() {
        KeypadService.overlayView = null;
        KeypadService.context = null;
        KeypadService.instance = null;
        // Without this, a kill recorded by an earlier test would make wasKilled true in later
        // ones.
        ShadowProcess.clearKilledProcesses();
        app = RuntimeEnvironment.getApplication();
        // The host's part: Robolectric plays R.raw.slidesound only once its media info is known.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://" + app.getPackageName() + "/" + R.raw.slidesound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // Collects each created player, since KeypadService creates its own and does not expose
        // them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Known PIN and colors, so tests can enter 1234 and compare the overlay's text colors
        // exactly.
        prefs().edit().putString("PinValue", "1234").putInt("tcolor_Text", Color.RED)
                .putInt("dcolor_Text", Color.BLUE).putInt("Number_Color", Color.GREEN).commit();
    }

    @After
    public void tearDown() {
        KeypadService.overlayView = null;
        KeypadService.context = null;
        KeypadService.instance = null;
    }

    /**
     * The same preferences file StartActivity.packageName names, which the app's code reads.
     */
    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE);
    }

    /**
     * Runs tasks posted to the main looper, such as broadcast delivery and click results.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Views currently added through the window manager, where the overlay appears while locked.
     */
    private List<View> windowViews() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Takes the next started-service intent off the shadow queue, or returns null when there is
     * none left.
     */
    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Created and started, the way the system runs a started service.
     */
    private LockscreenService lockscreenService(Intent intent) {
        return Robolectric.buildService(LockscreenService.class, intent).create().startCommand(0, 1).get();
    }

    /** With the lock on, LockscreenService runs; the screen going off brings up the lock. */
    private void lock() throws Exception {
        // The service reads "lock_enable" only on create, so it is set before the service is
        // built.
        prefs().edit().putBoolean("lock_enable", true).commit();
        lockscreenService(new Intent(app, LockscreenService.class));
        // Drops the services started so far, so the next one taken from the queue is the one
        // started by screen-off.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Delivers the broadcast to ScreenOffReceiver, which queues the keypad service and the
        // lock activity.
        idle();
        Intent keypadIntent = nextService();
        assertEquals(KeypadService.class.getName(), keypadIntent.getComponent().getClassName());
        Intent blackIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(BlackActivity.class.getName(), blackIntent.getComponent().getClassName());
        // An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((blackIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Robolectric only records started services and activities, so the test builds both from
        // the captured intents.
        keypad = Robolectric.buildService(KeypadService.class, keypadIntent).create().startCommand(0, 1).get();
        black = Robolectric.buildActivity(BlackActivity.class, blackIntent).setup();
        Hosts.waitFor(() -> keypad.blurImage.getDrawable() != null); // BitmapLoadTask done
        // The overlay counts as shown only once it has been added to the window manager.
        assertTrue(windowViews().contains(KeypadService.overlayView));
    }

    /**
     * Digits 0 to 9 press that key, and any negative number presses delete. For example, press(1,
     * -1) types 1 and then removes it.
     */
    private void press(int... keys) {
        int[] ids = {R.id.pbtn0, R.id.pbtn1, R.id.pbtn2, R.id.pbtn3, R.id.pbtn4,
                R.id.pbtn5, R.id.pbtn6, R.id.pbtn7, R.id.pbtn8, R.id.pbtn9};
        for (int k : keys) {
            KeypadService.overlayView.findViewById(k < 0 ? R.id.pbtnD : ids[k]).performClick();
        }
    }

    /**
     * Joins the four PIN step fields, so each entered digit adds one "*" and empty steps add
     * nothing.
     */
    private String stars() {
        StringBuilder s = new StringBuilder();
        for (int id : new int[] {R.id.pspbtn1, R.id.pspbtn2, R.id.pspbtn3, R.id.pspbtn4}) {
            s.append(((TextView) KeypadService.overlayView.findViewById(id)).getText());
        }
        return s.toString();
    }

    private TextView overlayText(int id) {
        return (TextView) KeypadService.overlayView.findViewById(id);
    }

    /**
     * Resource id of the drawable set as the view's background, which lets frame and icon choices
     * be compared as ids.
     */
    private static int bgRes(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Unlocked: the lock activity finished, the overlay gone, the service stopped by itself. */
    private void assertUnlocked(View overlay) {
        // Idles first so work the last key posted, such as finishing the activity, has run.
        idle();
        assertTrue(black.get().isFinishing());
        assertFalse(windowViews().contains(overlay));
        assertNull(KeypadService.overlayView);
        assertTrue(shadowOf(keypad).isStoppedBySelf());
        assertTrue(shadowOf(keypad).isForegroundStopped());
        // Unlock also kills the process, which the shadow records instead of carrying out.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lockEnableFromSettingsStartsAndStopsLockscreenService() throws Exception {
        // No network: the promoted-apps panel stays out of this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // The real entry path: start screen, then Settings.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        Settings settings = Screens.next(start, Settings.class);
        idle();
        // PinValue was stored in setUp, so Settings must not start PIN setup.
        assertNull("PinValue stored: no PIN setup", shadowOf(settings).getNextStartedActivity());
        // With the lock off, opening Settings starts no service.
        assertNull("lock off: startLockService starts nothing", nextService());

        PreferenceFragment fragment = Screens.fragment(settings);
        CheckBoxPreference lockEnable = (CheckBoxPreference) fragment.findPreference("lock_enable");
        // Checking the box stores "lock_enable" and starts LockscreenService.
        SettingsTest.click(fragment, "lock_enable");
        assertTrue(lockEnable.isChecked());
        assertTrue(prefs().getBoolean("lock_enable", false));
        Intent serviceIntent = nextService();
        assertEquals(LockscreenService.class.getName(), serviceIntent.getComponent().getClassName());
        LockscreenService service = lockscreenService(serviceIntent);
        // The service was created after the preference was stored, so it reads true.
        assertTrue(service.lockEnabled);
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Opening settings with the lock on starts the service (startLockService).
        Robolectric.buildActivity(Settings.class, settings.getIntent()).setup();
        assertEquals(LockscreenService.class.getName(), nextService().getComponent().getClassName());

        // Unchecking clears the preference and stops the service.
        SettingsTest.click(fragment, "lock_enable");
        assertFalse(lockEnable.isChecked());
        assertFalse(prefs().getBoolean("lock_enable", true));
        assertEquals(LockscreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void screenOffShowsTheOverlay() throws Exception {
        lock();
        TextView time = overlayText(R.id.timeDisplay);
        TextView date = overlayText(R.id.date);
        // Colors come from the tcolor_Text, dcolor_Text and Number_Color values stored in setUp.
        assertEquals(Color.RED, time.getCurrentTextColor());
        assertEquals(Color.BLUE, date.getCurrentTextColor());
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(date.getText().length() > 0);
        for (int id : new int[] {R.id.pbtn0, R.id.pbtn5, R.id.pbtn9, R.id.pbtnC, R.id.pbtnD, R.id.pspbtn1}) {
            assertEquals(Color.GREEN, overlayText(id).getCurrentTextColor());
        }
        // With no frame chosen, the keys wear the default frame0.
        assertEquals(R.drawable.frame0, bgRes(overlayText(R.id.pbtn1)));
        assertEquals("", stars());

        // A level of 60 out of 100 shows as 60% and falls in the 51 to 75 band, which gives
        // battery75.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 60).putExtra("scale", 100).putExtra("plugged", 0));
        idle();
        assertEquals("60%", overlayText(R.id.txtbattery).getText().toString());
        assertEquals(R.drawable.battery75, bgRes(KeypadService.overlayView.findViewById(R.id.imgbattery)));

        // Clearing the fields first proves the tick broadcast refills them, not the earlier setup.
        time.setText("");
        date.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(date.getText().length() > 0);
    }

    @Test
    public void rightPinWithDeleteUnlocks() throws Exception {
        lock();
        View overlay = KeypadService.overlayView;
        // Types 1, 2, 9, deletes the 9, then types 3, leaving "123" and three stars.
        press(1, 2, 9, -1, 3);
        assertEquals("***", stars());
        assertEquals("123", keypad.enteredPin);
        // The fourth digit makes 1234, which matches PinValue, so the lock opens.
        press(4);
        assertUnlocked(overlay);
        // With vibration on by default, unlock vibrates for 200 ms.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        boolean played = false;
        // Some created player must be playing, since the test cannot tell which one plays the
        // slide sound.
        for (MediaPlayer p : players) played |= p.isPlaying();
        assertTrue("slide sound plays", played);
    }

    /** "vibration_enable" off holds when Settings opens again, and unlock is silent. */
    @Test
    public void vibrationOffSurvivesReopeningSettings() throws Exception {
        Settings settings = Screens.settings();
        PreferenceFragment fragment = Screens.fragment(settings);
        assertTrue(((CheckBoxPreference) fragment.findPreference("vibration_enable")).isChecked());
        SettingsTest.click(fragment, "vibration_enable");
        // The checkbox "vibration_enable" stores its value under the key "vbtn".
        assertFalse(prefs().getBoolean("vbtn", true));

        // A new Settings instance must read the stored value and show the box unchecked.
        fragment = Screens.fragment(Robolectric.buildActivity(Settings.class, settings.getIntent()).setup().get());
        CheckBoxPreference vibration = (CheckBoxPreference) fragment.findPreference("vibration_enable");
        assertFalse("reopened Settings shows it off", vibration.isChecked());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        lock();
        View overlay = KeypadService.overlayView;
        press(1, 2, 3, 4);
        assertUnlocked(overlay);
        // No vibration happened during unlock.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // Turning it back on stores true again.
        SettingsTest.click(fragment, "vibration_enable");
        assertTrue(vibration.isChecked());
        assertTrue(prefs().getBoolean("vbtn", false));
    }

    @Test
    public void wrongPinShakesClearsAndStaysLocked() throws Exception {
        lock();
        // Three wrong digits show stars and the pressed frame on the key.
        press(1, 1, 1);
        assertEquals("***", stars());
        assertEquals(R.drawable.frameprsd0, bgRes(overlayText(R.id.pbtn1)));
        // The fourth digit makes 1111, which does not match PinValue.
        press(1);
        Animation shake = KeypadService.overlayView.findViewById(R.id.pin_step_group).getAnimation();
        assertTrue(shake instanceof TranslateAnimation);
        // The mismatch shakes the step group with a 300 ms translate animation and clears the
        // entry at once.
        assertEquals(300, shake.getDuration());
        assertEquals("", stars());
        assertEquals("", keypad.enteredPin);
        // The pressed frames return to frame0 later, after ResetKeypadTask runs, so the test waits
        // for it.
        Hosts.waitFor(() -> bgRes(overlayText(R.id.pbtn1)) == R.drawable.frame0); // ResetKeypadTask
        assertFalse(shadowOf(keypad).isStoppedBySelf());
        assertFalse(black.get().isFinishing());
        assertTrue(windowViews().contains(KeypadService.overlayView));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The keypad still accepts the right PIN after a wrong one.
        press(1, 2, 3, 4);
        assertUnlocked(keypad.blurImage.getRootView());
    }

    @Test
    public void deleteRemovesOneDigitAndItsPressedFrame() throws Exception {
        lock();
        // Delete on an empty entry leaves it empty and does not throw.
        press(-1); // nothing to delete
        assertEquals("", keypad.enteredPin);
        press(5, 7);
        assertEquals(R.drawable.frameprsd0, bgRes(overlayText(R.id.pbtn7)));
        // Delete removes the last digit and also resets that digit's key to the normal frame.
        press(-1);
        assertEquals("5", keypad.enteredPin);
        assertEquals("*", stars());
        assertEquals(R.drawable.frame0, bgRes(overlayText(R.id.pbtn7)));
        press(-1);
        assertEquals("", keypad.enteredPin);
        assertEquals("", stars());
        // Delete with nothing entered, 1 2 3, delete, 3 4: the result is 1234, so the lock opens.
        press(-1, 1, 2, 3, -1, 3, 4);
        assertUnlocked(keypad.blurImage.getRootView());
    }

    @Test
    public void ringingCallUnlocks() throws Exception {
        lock();
        View overlay = KeypadService.overlayView;
        press(1, 2);
        // An incoming call unlocks even while a PIN is partly entered.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        assertUnlocked(overlay);
    }

    @Test
    public void batteryAndSignalIconRules() throws Exception {
        lock();
        View icon = new View(app);
        // Bands are percentages of level over scale: up to 25 gives battery20, 26 to 50 battery50,
        // 51 to 75 battery75, and above 75 battery100. Level 3 of scale 10 is 30%, so it gives
        // battery50. Any non-zero plugged value gives battery_charging whatever the level.
        int[][] battery = { // level, plugged, scale, icon
                {0, 0, 100, R.drawable.battery20}, {25, 0, 100, R.drawable.battery20},
                {26, 0, 100, R.drawable.battery50}, {50, 0, 100, R.drawable.battery50},
                {51, 0, 100, R.drawable.battery75}, {75, 0, 100, R.drawable.battery75},
                {76, 0, 100, R.drawable.battery100}, {100, 0, 100, R.drawable.battery100},
                {3, 0, 10, R.drawable.battery50}, {5, 1, 100, R.drawable.battery_charging},
                {100, 2, 100, R.drawable.battery_charging}};
        for (int[] b : battery) {
            keypad.setBatteryIcon(icon, b[0], b[1], b[2]);
            assertEquals("level " + b[0] + " plugged " + b[1] + " of " + b[2], b[3], bgRes(icon));
        }
        shadowOf(telephony()).setSimState(TelephonyManager.SIM_STATE_READY);
        // With a SIM present, asu 15 and up gives 5 bars, 10 to 14 gives 4, 7 to 9 gives 3, 5 to 6
        // gives 2, and 4 or below gives 1.
        int[][] signal = {{31, R.drawable.signalbar5}, {15, R.drawable.signalbar5},
                {14, R.drawable.signalbar4}, {10, R.drawable.signalbar4}, {9, R.drawable.signalbar3},
                {7, R.drawable.signalbar3}, {6, R.drawable.signalbar2}, {5, R.drawable.signalbar2},
                {4, R.drawable.signalbar1}, {0, R.drawable.signalbar1}};
        for (int[] s : signal) {
            keypad.setSignalIcon(icon, s[0]);
            assertEquals("asu " + s[0], s[1], bgRes(icon));
        }
        // Without a SIM the icon is nosim, even at full signal.
        shadowOf(telephony()).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        keypad.setSignalIcon(icon, 31);
        assertEquals(R.drawable.nosim, bgRes(icon));
    }

    @Test
    public void callStateBranches() {
        prefs().edit().putBoolean("lock_enable", true).commit();
        // Only created, not started, so onCreate registers the call listener and stopSelf calls
        // can be seen.
        ServiceController<LockscreenService> controller = Robolectric
                .buildService(LockscreenService.class, new Intent(app, LockscreenService.class)).create();
        LockscreenService service = controller.get();
        shadowOf(app).clearStartedServices();

        // Ringing is stored in callState and starts nothing.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        assertEquals(TelephonyManager.CALL_STATE_RINGING, service.callState);
        assertNull(nextService());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Idle with the lock enabled starts LockscreenService again and does not stop this
        // instance.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(LockscreenService.class.getName(), nextService().getComponent().getClassName());
        assertFalse(shadowOf(service).isStoppedBySelf());

        // Off-hook stops the service and starts nothing.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(TelephonyManager.CALL_STATE_OFFHOOK, service.callState);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(nextService());
        // Destroying removes the listener, so the call-state changes below reach only the new
        // service.
        controller.destroy(); // its listener is taken off

        LockscreenService off = lockscreenService(new Intent(app, LockscreenService.class));
        // Changed after create, where it was read, to simulate the lock being off.
        off.lockEnabled = false;
        shadowOf(app).clearStartedServices();
        // Idle with the lock off stops the service and does not restart it.
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(shadowOf(off).isStoppedBySelf());
        assertNull(nextService());
    }
}

/*
 * Drives the Settings screen under Robolectric the way a person reaches it: it launches the main
 * screen, taps "start" and builds Settings from the intent that tap sends. Values written to prefs
 * before opening decide what Settings starts: with no "PinValue" it starts the PIN setup, and with
 * one stored it starts nothing. click finds a preference's row in the fragment's list and taps it.
 * The started intents are then taken one at a time from nextStarted and checked, or the
 * colour-picker dialogs and the stored colours are checked.
 */
package dordador.waterdrop.lockscreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static dordador.waterdrop.lockscreen.StartScreenTest.launch;
import static dordador.waterdrop.lockscreen.StartScreenTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Settings opened from the main screen's "start", and its preferences. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The same preferences file the app uses under StartActivity.packageName. Tests write
     * "PinValue" here before Settings opens and read the picked colours back from it after OK.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE);

    /** Launches the app, taps "start" and builds Settings from the intent it sends. */
    private Settings openSettings() throws InterruptedException {
        StartActivity start = launch();
        start.findViewById(R.id.start).performClick();
        // Screens.next builds Settings from the intent the tap sent. Because of this, the intent
        // that opened Settings is no longer queued, and the next nextStarted() sees only what
        // Settings itself starts.
        Settings settings = Screens.next(start, Settings.class);
        // The condition is true at once; the call only lets the work queued by opening Settings
        // run before the caller looks at it.
        Hosts.waitFor(() -> true);
        return settings;
    }

    /** Settings with a PIN already stored, so no PIN setup is started. */
    private PreferenceFragment openFragment() throws InterruptedException {
        // commit() writes synchronously, so the PIN is stored before Settings checks for it when
        // it opens.
        prefs.edit().putString("PinValue", "4821").commit();
        Settings settings = openSettings();
        // With a PIN stored, Settings must start nothing, which keeps the queue empty for the
        // intents the tests expect from the rows.
        assertNull(nextStarted());
        return Screens.fragment(settings);
    }

    /** Taps the preference's row in the fragment's list, as a person does. */
    static void click(PreferenceFragment fragment, String key) throws InterruptedException {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Compares by identity with the Preference that findPreference returns, so only the
            // row holding that very object matches. Headers and other rows just fall through.
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                // A null view is accepted. The click goes to the list's item-click handling with
                // the row's position and id, as a tap on that row would.
                list.performItemClick(null, i, adapter.getItemId(i));
                Hosts.waitFor(() -> true);
                return;
            }
        }
        // The adapter covers every row, not only the visible ones, so reaching here means no row
        // holds the key.
        fail("no row for " + key);
    }

    @Test
    public void startOpensSettingsWhichStartsPinSetupAndBackCloses() throws Exception {
        Settings settings = openSettings();
        // The fragment in content_frame must be a SettingsFragment, the class the other tests cast
        // to.
        assertTrue(settings.getFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);
        // no "PinValue" stored: the first PIN setup starts
        assertEquals(KeyPassActivity.class.getName(), nextStarted().getComponent().getClassName());
        Toolbar toolbar = (Toolbar) settings.findViewById(R.id.toolbar);
        ImageButton navigation = null;
        // Keeps the last ImageButton child. The toolbar's navigation (back) icon is an ImageButton
        // among its children.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                navigation = (ImageButton) toolbar.getChildAt(i);
            }
        }
        assertNotNull("toolbar back icon", navigation);
        assertFalse(settings.isFinishing());
        navigation.performClick();
        assertTrue(settings.isFinishing());
    }

    /** Opens the picker by its preference; returns it, with a colour picked when pick is set. */
    private static AlertDialog picker(PreferenceFragment fragment, String key) throws InterruptedException {
        click(fragment, key);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(key + " opens the picker", dialog != null && dialog.isShowing());
        // The saturation/brightness view is present only in the ambilwarna colour picker, so
        // another kind of dialog fails here.
        assertNotNull(dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri));
        return dialog;
    }

    /** Touches the saturation/brightness square at its top right (full colour); returns the new colour. */
    private static int pick(AlertDialog dialog) {
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // The rightmost pixel still inside the square, at y = 0, the top edge. If the square were
        // 100 wide, the touch would land at x = 99.
        float x = square.getWidth() - 1;
        // A down event at time 0 and an up event at time 10, both at the same point, form a single
        // tap on the square.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 0, 0));
        square.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 0, 0));
        View shown = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_newColor);
        // The picker shows the chosen colour as the ColorDrawable background of its new-colour
        // view, and that colour is what OK should store.
        return ((ColorDrawable) shown.getBackground()).getColor();
    }

    @Test
    public void colourPickersStoreOnOkOnlyAndPinKeysUseNumberColor() throws Exception {
        PreferenceFragment fragment = openFragment();
        // Each pair is a preference key and the prefs key its picker writes. For example,
        // "slidecolor" stores to "Number_Color".
        String[][] keys = {{"slidecolor", "Number_Color"}, {"tcolor", "tcolor_Text"}, {"dcolor", "dcolor_Text"}};
        for (String[] key : keys) {
            AlertDialog dialog = picker(fragment, key[0]);
            pick(dialog);
            // Cancel after a pick must leave the prefs key absent. This checks that picking alone
            // stores nothing.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            Hosts.waitFor(() -> true);
            assertFalse(dialog.isShowing());
            assertFalse(key[0] + " cancelled", prefs.contains(key[1]));

            dialog = picker(fragment, key[0]);
            int colour = pick(dialog);
            // Black is the default in the getInt below, so a picked colour other than black keeps
            // that check from passing when nothing was stored.
            assertNotEquals(Color.BLACK, colour);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Hosts.waitFor(() -> true);
            assertFalse(dialog.isShowing());
            assertEquals(key[1], colour, prefs.getInt(key[1], Color.BLACK));
        }
        // Builds the PIN screen directly afterwards and checks that digit buttons 0, 1, 5 and 9
        // take their text colour from "Number_Color".
        int number = prefs.getInt("Number_Color", 0);
        KeyPassActivity pin = Robolectric.buildActivity(KeyPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), KeyPassActivity.class)).setup().get();
        for (int id : new int[] {R.id.pbtn0, R.id.pbtn1, R.id.pbtn5, R.id.pbtn9}) {
            assertEquals(number, ((Button) pin.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void backupMailsTheStoredPin() throws Exception {
        PreferenceFragment fragment = openFragment();
        click(fragment, "passcode_backup");
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mailto data must carry the PIN that openFragment stored.
        assertTrue(mail.getDataString().contains("4821"));
    }

    @Test
    public void systemScreenLockSendsSetNewPassword() throws Exception {
        PreferenceFragment fragment = openFragment();
        click(fragment, "sysscrnlock");
        assertEquals("android.app.action.SET_NEW_PASSWORD", nextStarted().getAction());
    }

    @Test
    public void rateShareAndFlowersSendTheMenuIntents() throws Exception {
        PreferenceFragment fragment = openFragment();
        click(fragment, "rate");
        // Reuses the main screen's checks, so these Settings rows and the main menu must send
        // identical intents.
        StartScreenTest.assertRate(nextStarted());
        click(fragment, "share");
        StartScreenTest.assertShare(nextStarted());
        click(fragment, "appliveflowers");
        StartScreenTest.assertFlowers(nextStarted());
    }

    @Test
    public void moreFreeShowsTheInterstitialAndLoadsAnother() throws Exception {
        // The cast gives access to interstitialAd. With InterstitialAd's loadAd posting loaded =
        // true to the main looper, it is already loaded once the fragment is open.
        SettingsFragment fragment = (SettingsFragment) openFragment();
        assertTrue(fragment.interstitialAd.isLoaded());
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        // Taps without Hosts.waitFor, unlike click(). show() then runs and clears loaded, while
        // its posted onAdClosed has not run yet.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == fragment.findPreference("morefree")) {
                list.performItemClick(null, i, adapter.getItemId(i));
            }
        }
        // shown: no longer loaded until it closes and the next one loads
        assertFalse(fragment.interstitialAd.isLoaded());
        // Becoming loaded again needs a new loadAd after onAdClosed runs. The test waits until
        // that happens.
        Hosts.waitFor(() -> fragment.interstitialAd.isLoaded());
    }
}

/*
 * Checks the PIN change flow from settings with a PIN already stored: the first pad collects four
 * digits and passes them as "PinV" to the confirming pad. A match stores the new PIN and opens the
 * backup dialog, whose positive answer starts a mailto view holding the PIN. A mismatch clears the
 * stars, shows the try-again prompt, keeps the old PIN and shows no dialog.
 */
package dordador.waterdrop.lockscreen;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static dordador.waterdrop.lockscreen.PinPad.*;
import static dordador.waterdrop.lockscreen.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Changing the PIN from settings: SettPassActivity, then SettRePassActivity. */
@RunWith(RobolectricTestRunner.class)
public class PinChangeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test so Settings finds a stored PIN and skips first setup, and so "1111"
     * shows whether a mismatch left the old PIN in place.
     */
    @Before
    public void storeOldPin() {
        app.getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE).edit()
                .putString("PinValue", "1111").commit();
    }

    @Test
    public void passcodePreferenceChangesThePinAndMailsIt() throws Exception {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertNull(shadowOf(settings).getNextStartedActivity()); // a PIN is stored: no first setup
        PreferenceFragment fragment = Screens.fragment(settings);
        Preference passcode = fragment.findPreference("passcode");
        // Calls the preference's click listener directly; that listener is what starts the first
        // pad.
        passcode.getOnPreferenceClickListener().onPreferenceClick(passcode);

        SettPassActivity pass = next(settings, SettPassActivity.class);
        assertFramed(pass);
        // Three digits show three stars and stay on this pad; the fourth opens the confirming pad.
        press(pass, "567");
        assertEquals("***_", stars(pass));
        press(pass, "8");
        SettRePassActivity confirm = next(pass, SettRePassActivity.class);
        assertEquals("5678", confirm.getIntent().getStringExtra("PinV"));
        assertFramed(confirm);
        press(confirm, "5678");
        assertEquals("5678", storedPin());
        assertMailsPin(answerBackup(confirm, AlertDialog.BUTTON_POSITIVE), "5678");
    }

    @Test
    public void mismatchKeepsTheOldPinAndDeleteTakesOffDigits() {
        SettPassActivity pass = Robolectric.buildActivity(SettPassActivity.class).setup().get();
        // The first D has nothing to take off, then 567 gives three stars and the last D leaves
        // two.
        press(pass, "D567D");
        assertEquals("**__", stars(pass));
        press(pass, "D");
        assertEquals("*___", stars(pass));
        press(pass, "D");
        assertEquals("____", stars(pass));
        press(pass, "5678");
        SettRePassActivity confirm = next(pass, SettRePassActivity.class);

        // Digits 7 and 8 swapped: the try-again prompt, cleared stars and the unchanged "1111"
        // show the mismatch was rejected.
        press(confirm, "5687");
        assertEquals(app.getString(R.string.txt_passcode_tryagain), prompt(confirm));
        assertEquals("____", stars(confirm));
        assertEquals("1111", storedPin());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Typing again puts the prompt back to re-enter; D, 5, 6, 9, D leaves two stars.
        press(confirm, "D569D");
        assertEquals("**__", stars(confirm));
        assertEquals(app.getString(R.string.txt_reenter_passcode), prompt(confirm));
        press(confirm, "DD");
        assertEquals("____", stars(confirm));
        press(confirm, "5678");
        assertEquals("5678", storedPin());
        // The negative answer still finishes the pad but starts nothing.
        assertNull(answerBackup(confirm, AlertDialog.BUTTON_NEGATIVE));
    }
}

/*
 * Checks first PIN setup: from the start screen with no PIN stored, settings open the first pad.
 * Four digits there finish it and pass them as "PinV" to the confirming pad. Nothing is stored
 * until the confirmation matches; a mismatch shows the try-again prompt and clears the stars. A
 * match saves the PIN and opens the backup dialog. The delete key drops only the last digit, and
 * on an empty pad it does nothing.
 */
package dordador.waterdrop.lockscreen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First PIN setup: KeyPassActivity, then KeyRePassActivity. */
@RunWith(RobolectricTestRunner.class)
public class PinSetupTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstPinFromTheStartIsConfirmedSavedAndMailed() throws Exception {
        // Offline, so the start screen leaves the apps list (and its server) alone.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Building StartActivity from the real launch intent follows the path a user takes from
        // the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        start.findViewById(R.id.start).performClick();
        Settings settings = next(start, Settings.class);
        // With no "PinValue" stored, Settings starts the first pad right away.
        KeyPassActivity pass = next(settings, KeyPassActivity.class); // no PIN stored yet

        assertFramed(pass);
        press(pass, "123");
        assertEquals("***_", stars(pass));
        press(pass, "D");
        assertEquals("**__", stars(pass));
        press(pass, "34");
        assertEquals("****", stars(pass));
        // The fourth digit finishes the first pad at once, with no confirm key.
        assertTrue(pass.isFinishing());

        KeyRePassActivity confirm = next(pass, KeyRePassActivity.class);
        assertEquals("1234", confirm.getIntent().getStringExtra("PinV"));
        assertEquals(app.getString(R.string.txt_reenter_passcode), prompt(confirm));
        assertFramed(confirm);
        // Before confirmation the PIN is still unsaved.
        assertNull(storedPin());
        press(confirm, "1234");
        assertEquals("1234", storedPin());
        assertMailsPin(answerBackup(confirm, AlertDialog.BUTTON_POSITIVE), "1234");
    }

    @Test
    public void wrongConfirmationSavesNothingAndAsksAgain_thenCancelCloses() {
        // Builds the confirming pad directly with "1234" as the first entry, skipping the first
        // pad.
        KeyRePassActivity confirm = confirming("1234");
        press(confirm, "4321");
        assertEquals(app.getString(R.string.txt_passcode_tryagain), prompt(confirm));
        assertEquals("____", stars(confirm));
        assertNull(storedPin());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A single new digit after a mismatch already puts the re-enter prompt back.
        press(confirm, "1");
        assertEquals(app.getString(R.string.txt_reenter_passcode), prompt(confirm));
        press(confirm, "234");
        assertEquals("1234", storedPin());
        // The PIN is saved before the dialog is answered; the negative answer starts nothing.
        assertNull(answerBackup(confirm, AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void deleteTakesOffTheLastDigitOnBothPads() {
        KeyPassActivity pass = Robolectric.buildActivity(KeyPassActivity.class).setup().get();
        press(pass, "D"); // nothing to delete
        assertEquals("____", stars(pass));
        press(pass, "987D");
        assertEquals("**__", stars(pass));
        press(pass, "D");
        assertEquals("*___", stars(pass));
        press(pass, "D");
        assertEquals("____", stars(pass));
        press(pass, "0579");
        // Four digits start the next screen with them as "PinV", leading 0 kept.
        assertEquals("0579", shadowOf(pass).getNextStartedActivity().getStringExtra("PinV"));

        KeyRePassActivity confirm = confirming("0579");
        // D on empty does nothing, 0 and 6 are typed, then two deletes clear both.
        press(confirm, "D06DD");
        assertEquals("____", stars(confirm));
        // 0, 5, 7, then D leaves "05"; appending 7 and 9 makes "0579", matching the first entry.
        press(confirm, "057D");
        assertEquals("**__", stars(confirm));
        assertNull(storedPin());
        press(confirm, "79");
        assertEquals("0579", storedPin());
    }

    /**
     * Builds the confirming pad directly, with the first entry in "PinV" as the first pad would
     * pass it.
     */
    private KeyRePassActivity confirming(String first) {
        Intent intent = new Intent(app, KeyRePassActivity.class).putExtra("PinV", first);
        return Robolectric.buildActivity(KeyRePassActivity.class, intent).setup().get();
    }
}

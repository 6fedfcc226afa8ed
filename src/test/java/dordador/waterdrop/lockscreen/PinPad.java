package dordador.waterdrop.lockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a person does and sees on the PIN pads (layouts setpascode and repascode). */
final class PinPad {

    private static final int[] KEYS = {R.id.pbtn0, R.id.pbtn1, R.id.pbtn2, R.id.pbtn3, R.id.pbtn4,
            R.id.pbtn5, R.id.pbtn6, R.id.pbtn7, R.id.pbtn8, R.id.pbtn9};

    private PinPad() {
    }

    /** Clicks the keys in order: a digit, or D for delete. */
    static void press(Activity pad, String keys) {
        for (char key : keys.toCharArray()) {
            pad.findViewById(key == 'D' ? R.id.pbtnD : KEYS[key - '0']).performClick();
        }
        idle();
    }

    /** The four star fields pspbtn1..4, an empty one as "_": "**__" after two digits. */
    static String stars(Activity pad) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.pspbtn1, R.id.pspbtn2, R.id.pspbtn3, R.id.pspbtn4}) {
            CharSequence text = ((TextView) pad.findViewById(id)).getText();
            shown.append(text.length() == 0 ? "_" : text);
        }
        return shown.toString();
    }

    /**
     * Waits for the pad's start-up task to frame the keys: the C key, which only that task
     * touches, then wears the app's key frame.
     */
    static void assertFramed(Activity pad) throws InterruptedException {
        int frame = ((AppCstVar) pad.getApplication()).getFrameResId();
        View clear = pad.findViewById(R.id.pbtnC);
        Hosts.waitFor(() -> shadowOf(clear.getBackground()).getCreatedFromResId() == frame);
    }

    static String prompt(Activity pad) {
        return ((TextView) pad.findViewById(R.id.enter_passcode)).getText().toString();
    }

    /** "PinValue" in the preferences file StartActivity.packageName, null when none. */
    static String storedPin() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(StartActivity.packageName, 0).getString("PinValue", null);
    }

    /** Answers the backup dialog with the given button and returns what it started, if anything. */
    static Intent answerBackup(Activity pad, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(pad.getString(R.string.txt_backupPin_summ), shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        idle();
        assertTrue(pad.isFinishing());
        return shadowOf(pad).getNextStartedActivity();
    }

    /** Checks that the intent is the mailto view that holds the PIN. */
    static void assertMailsPin(Intent mail, String pin) {
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getDataString(), mail.getData().getSchemeSpecificPart().contains(pin));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

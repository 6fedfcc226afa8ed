/*
 * Robolectric tests for choosing a key frame. The first test picks frame 2, sets it through a
 * loaded interstitial and checks that the pair reaches AppCstVar, the two PIN setup screens and
 * KeypadService's overlay keys, including the pressed frame. The second test starts BubbleColor
 * without idling the looper, so no interstitial has loaded. It checks that cancel keeps frame0 and
 * that set applies frame 2 at once.
 */
package dordador.waterdrop.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The key frame chooser (BubbleColor) and the keys that then wear the frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyFrameTest {

    /**
     * Native graphics mode lets the decoded drawables be compared by their resource in
     * Screens.shows.
     */
    @Test
    public void chosenFrameReachesPinScreensAndLockscreen() throws Exception {
        Settings settings = Screens.settings();
        BubbleColor bubble = Screens.pref(settings, "bubble_color", BubbleColor.class);
        GridView grid = (GridView) bubble.findViewById(R.id.bubble_grid);
        // One grid child per frame in bubbleIcons.
        assertEquals(4, grid.getChildCount());
        // Position 2 selects frame2, and the preview must switch to bubble2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertTrue(Screens.shows(bubble.previewImage.getDrawable(), R.drawable.bubble2));
        assertTrue(bubble.interstitialAd.isLoaded());
        bubble.findViewById(R.id.bubble_set).performClick();
        // With an ad loaded, set only shows the interstitial, so the frame is still the default
        // here.
        assertEquals(R.drawable.frame0, bubble.appState.getFrameResId()); // waits for the ad to close
        // Lets the ad close and its listener run on the main looper, which applies the frame and
        // finishes the activity.
        Hosts.settle(100);
        assertTrue(bubble.isFinishing());
        assertEquals(R.drawable.frame2, bubble.appState.getFrameResId());
        assertEquals(R.drawable.frameprsd2, bubble.appState.getFramePressedResId());

        SettPassActivity pin = Screens.pref(settings, "passcode", SettPassActivity.class);
        // The PIN screens set key backgrounds asynchronously, so the test waits for frame2 instead
        // of checking at once.
        Hosts.waitFor(() -> Screens.shows(pin.digit1Button.getBackground(), R.drawable.frame2));
        pin.digit1Button.performClick();
        // A pressed digit switches to the pressed frame of the same pair.
        assertTrue(Screens.shows(pin.digit1Button.getBackground(), R.drawable.frameprsd2));
        pin.digit2Button.performClick();
        pin.digit3Button.performClick();
        pin.digit4Button.performClick();
        // Four digits move on to the repeat-PIN screen, which must show the same frame.
        SettRePassActivity again = Screens.next(pin, SettRePassActivity.class);
        Hosts.waitFor(() -> Screens.shows(again.digit7Button.getBackground(), R.drawable.frame2));

        // Clears the static overlay that earlier tests in this JVM may have left, so the service
        // creates a new one with the current frame.
        KeypadService.overlayView = null; // as in a new process: no overlay left by an earlier test
        KeypadService lock = Robolectric.buildService(KeypadService.class).create().startCommand(0, 1).get();
        Hosts.waitFor(() -> Screens.shows(lock.digitButton5.getBackground(), R.drawable.frame2));
        lock.digitButton5.performClick();
        assertTrue(Screens.shows(lock.digitButton5.getBackground(), R.drawable.frameprsd2));
    }

    @Test
    public void withoutLoadedInterstitialFrameIsSetAtOnce() throws Exception {
        Settings settings = Screens.settings();
        SettingsFragment f = Screens.fragment(settings);
        // Opening the preference queues the BubbleColor intent, which is then built by hand to
        // control how far its lifecycle runs.
        f.findPreference("bubble_color").performClick(f.getPreferenceScreen());
        // Created and resumed, not yet idled: the interstitial has not loaded.
        BubbleColor bubble = Robolectric.buildActivity(BubbleColor.class,
                shadowOf(settings).getNextStartedActivity()).create().start().resume().get();
        // No looper idle has run yet, so the ad request cannot have finished.
        assertFalse(bubble.interstitialAd.isLoaded());
        GridView grid = (GridView) bubble.findViewById(R.id.bubble_grid);
        // A null view is enough because the grid's click listener uses only the position.
        grid.performItemClick(null, 1, 1);
        // Cancel discards the grid choice made just before.
        bubble.findViewById(R.id.bubble_cancel).performClick();
        Hosts.settle(100);
        assertTrue(bubble.isFinishing());
        assertEquals(R.drawable.frame0, bubble.appState.getFrameResId());
        assertEquals(R.drawable.frameprsd0, bubble.appState.getFramePressedResId());

        // Reopens the chooser to check set on a new instance.
        f.findPreference("bubble_color").performClick(f.getPreferenceScreen());
        BubbleColor again = Robolectric.buildActivity(BubbleColor.class,
                shadowOf(settings).getNextStartedActivity()).create().start().resume().get();
        assertFalse(again.interstitialAd.isLoaded());
        ((GridView) again.findViewById(R.id.bubble_grid)).performItemClick(null, 2, 2);
        again.findViewById(R.id.bubble_set).performClick();
        // No settle is needed: with no ad loaded, set applies the frame and finishes in the same
        // click.
        assertTrue(again.isFinishing());
        assertEquals(R.drawable.frame2, again.appState.getFrameResId());
        assertEquals(R.drawable.frameprsd2, again.appState.getFramePressedResId());
    }
}

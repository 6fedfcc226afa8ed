package dordador.waterdrop.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The way a user goes: app start, settings, a preference, the screens each one opens. */
final class Screens {

    private Screens() {
    }

    /** StartActivity with a stored PIN (so no PIN setup opens), then Settings from its start button. */
    static Settings settings() {
        RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.packageName, 0)
                .edit().putString("PinValue", "1234").commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        return next(start, Settings.class);
    }

    /** The SettingsFragment that Settings shows. */
    static SettingsFragment fragment(Settings settings) {
        return (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Clicks the preference with this key and builds the activity it opens. */
    static <T extends Activity> T pref(Settings settings, String key, Class<T> cls) {
        SettingsFragment f = fragment(settings);
        f.findPreference(key).performClick(f.getPreferenceScreen());
        return next(settings, cls);
    }

    /** Builds the activity that {@code from} last started, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Whether the drawable shows the bitmap of the given drawable resource. */
    static boolean shows(Drawable d, int resId) {
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().sameAs(
                BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId));
    }
}

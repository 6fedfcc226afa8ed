/*
 * Runs while the lock is enabled. It registers a receiver for screen-off, which brings up the PIN
 * overlay and lock activity, and listens to the call state. LockTest shows its behavior: a ringing
 * call is recorded and starts nothing, idle restarts the service when the lock is enabled and
 * otherwise stops it, and off-hook stops it. onDestroy removes both listeners.
 */
package dordador.waterdrop.lockscreen;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Runs while the lock is on: watches for the screen going off and for the call state.
 */
public class LockscreenService extends Service {
    /**
     * The latest state reported through CallStateListener.
     */
    int callState;
    /**
     * Read once on create. Later changes to "lock_enable" reach the service only when it is
     * created again.
     */
    boolean lockEnabled;
    private ScreenOffReceiver screenOffReceiver;
    private CallStateListener callStateListener;
    private TelephonyManager telephonyManager;

    @Override
    public void onCreate() {
        super.onCreate();
        lockEnabled = getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE)
                .getBoolean("lock_enable", false);
        screenOffReceiver = new ScreenOffReceiver(this);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        callStateListener = new CallStateListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Without LISTEN_NONE the telephony manager would keep calling the listener of a destroyed
        // service.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }
}

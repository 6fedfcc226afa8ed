/*
 * Tears down the lock screen when the phone starts ringing: it broadcasts a finish action, stops
 * the keypad service, ends the process and removes the overlay window.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

class IncomingCallListener extends PhoneStateListener {
    final KeypadService service;
    IncomingCallListener(KeypadService relatedService){service = relatedService;}
    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {

        super.onCallStateChanged(state, incomingNumber);
        // Only CALL_STATE_RINGING is handled; idle and offhook changes do nothing here.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                Log.i("Incoming call", "Incoming call");
                // Sends the FinishLockWaterdropAct action so that a receiver registered for it can
                // close the lock activity.
                service.sendBroadcast(new Intent("FinishLockWaterdropAct"));
                service.stopForeground(true);
                service.stopSelf();
                android.os.Process.killProcess(android.os.Process.myPid());
                try {
                    service.windowManager.removeView(KeypadService.overlayView);
                }
                catch (Exception e){Log.i("Stop mOverlay", "cant stop mOverlay");}

                // This removal goes through a second WindowManager lookup and nulls the static
                // reference, so later code sees no overlay.
                if(KeypadService.overlayView != null)
                {
                    ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).removeView(KeypadService.overlayView);
                    KeypadService.overlayView = null;
                }

                break;
        }
    }
}

package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final LockscreenService service;
    CallStateListener(LockscreenService relatedService){service = relatedService;}
    @Override
    public void onCallStateChanged(int callState, String incomingNumber) {
        super.onCallStateChanged(callState, incomingNumber);
        // Ringing only updates callState here.
        service.callState = callState;
        if (service.callState == TelephonyManager.CALL_STATE_IDLE) { // phone is idle
            if (service.lockEnabled) { // lockscreen should come back, so restart the service
                Intent restartIntent = new Intent(service, LockscreenService.class);
                service.startService(restartIntent);
            } else {
                service.stopSelf();
            }
        }
        if (service.callState == TelephonyManager.CALL_STATE_OFFHOOK) { // offhook - be sure
            // that lockscreen is not running

            service.stopSelf();
        }
    }
}

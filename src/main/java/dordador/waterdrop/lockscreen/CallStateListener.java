package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.telephony.PhoneStateListener;

class CallStateListener extends PhoneStateListener {
    final LockscreenService service;
    CallStateListener(LockscreenService relatedService){service = relatedService;}
    @Override
    public void onCallStateChanged(int callState, String incomingNumber) {
        super.onCallStateChanged(callState, incomingNumber);
        // 0 is CALL_STATE_IDLE and 2 is CALL_STATE_OFFHOOK. Ringing (1) only updates callState
        // here.
        service.callState = callState;
        if (service.callState == 0) { // phone is idle
            if (service.lockEnabled) { // lockscreen should come back, so restart the service
                Intent restartIntent = new Intent(service, LockscreenService.class);
                service.startService(restartIntent);
            } else {
                service.stopSelf();
            }
        }
        if (service.callState == 2) { // offhook - be sure
            // that lockscreen is not running

            service.stopSelf();
        }
    }
}

/*
 * Receiver that refreshes the overlay's time and date on each broadcast it gets, by calling
 * KeypadService.updateDateTime. LockTest sends ACTION_TIME_TICK to check this.
 */
package dordador.waterdrop.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeTickReceiver extends BroadcastReceiver {
    final KeypadService service;

    TimeTickReceiver(KeypadService keypadService) {
        service = keypadService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.updateDateTime();
    }
}

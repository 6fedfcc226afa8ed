package dordador.waterdrop.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On the screen going off, brings up the PIN overlay and the lock activity.
 */
class ScreenOffReceiver extends BroadcastReceiver {
    final LockscreenService service;

    ScreenOffReceiver(LockscreenService lockscreenService) {
        service = lockscreenService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.startService(new Intent(service, KeypadService.class));
        Intent lockIntent = new Intent(service, BlackActivity.class);
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(lockIntent);
    }
}

package dordador.waterdrop.lockscreen;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * The lock activity, black and full screen under the PIN overlay; KeypadService's
 * "FinishLockWaterdropAct" broadcast closes it.
 */
public class BlackActivity extends Activity {
    private BlackFinishReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishReceiver = new BlackFinishReceiver(this);
        registerReceiver(finishReceiver, new IntentFilter("FinishLockWaterdropAct"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}

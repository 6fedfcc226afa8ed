/*
 * Broadcast receiver that closes its BlackActivity as soon as any broadcast it is registered for
 * arrives.
 */
package dordador.waterdrop.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BlackFinishReceiver extends BroadcastReceiver {
	final BlackActivity owner;
	
	BlackFinishReceiver(BlackActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.finish();
	}
}

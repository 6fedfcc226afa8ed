package dordador.waterdrop.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

class KeypadBatteryReceiver extends BroadcastReceiver {

    KeypadBatteryReceiver(KeypadService keypadService) {
	super();
	this.service = keypadService;
    }

    final KeypadService service;

    @Override
    public void onReceive(Context context, Intent intent) {
	int level = intent.getIntExtra("level", 0);

	int mPlugged = intent.getIntExtra("plugged", 0);

	int mScale = intent.getIntExtra("scale", 0);

	// battery charge in percent
	service.pinIndex = (level * 100 / mScale);

	service.statusText = (TextView) KeypadService.overlayView.findViewById(R.id.txtbattery);

	service.statusText.setText(String.valueOf(service.pinIndex) + "%");

	service.setBatteryIcon(KeypadService.overlayView.findViewById(R.id.imgbattery), level, mPlugged, mScale);

    }

}

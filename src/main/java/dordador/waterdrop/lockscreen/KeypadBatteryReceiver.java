/*
 * Updates KeypadService's battery display from a battery broadcast. It reads the level, plugged
 * and scale extras (each 0 when absent) and stores an integer percentage. It then writes that
 * percentage as text such as "57%" into the overlay and passes the raw values to setBatteryIcon.
 */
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

	int plugged = intent.getIntExtra("plugged", 0);

	// The level is multiplied by 100 before dividing by the scale, which keeps integer precision.
	// For example, level 45 with scale 50 gives 4500 / 50 = 90.
	int scale = intent.getIntExtra("scale", 0);

	// battery charge in percent
	service.batteryPercent = (level * 100 / scale);

	// The TextView is looked up from the static overlay view on every broadcast, so overlayView
	// must already be inflated when this runs.
	service.batteryText = (TextView) KeypadService.overlayView.findViewById(R.id.txtbattery);

	service.batteryText.setText(String.valueOf(service.batteryPercent) + "%");

	service.setBatteryIcon(KeypadService.overlayView.findViewById(R.id.imgbattery), level, plugged, scale);

    }

}

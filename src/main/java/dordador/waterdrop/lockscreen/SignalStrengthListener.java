/*
 * Updates the signal bar icon in the static overlay view with the GSM signal strength whenever the
 * platform reports a change. KeypadService.overlayView must be set while this listener is
 * registered.
 */
package dordador.waterdrop.lockscreen;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

class SignalStrengthListener extends PhoneStateListener {
    final KeypadService service;
    SignalStrengthListener(KeypadService relatedService){service = relatedService;}
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength){
        super.onSignalStrengthsChanged(signalStrength);
        // 시그널 강도에 맞춰 아이콘을 갱신한다.
        service.setSignalIcon(KeypadService.overlayView.findViewById(R.id.imgsignalbar), signalStrength.getGsmSignalStrength());
    }

}

/*
 * Handles the 4 key: appends digit 4 to the service's entry and shows the pressed frame until
 * ResetKeypadTask restores the normal one.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class DigitFourClickListener implements View.OnClickListener {
    final KeypadService service;
    DigitFourClickListener(KeypadService relatedService){service =relatedService;}
    @Override
    public void onClick(View view){
        service.appendDigit(4);
        service.digitButton4.setBackgroundDrawable(null);
        service.digitButton4.setBackgroundResource(service.appVars.getFramePressedResId());
    }
}

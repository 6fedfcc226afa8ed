/*
 * Handles the 6 key: appends digit 6 to the service's entry and shows the pressed frame until
 * ResetKeypadTask restores the normal one.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class DigitSixClickListener implements View.OnClickListener {
    final KeypadService service;
    DigitSixClickListener(KeypadService relatedService){service =relatedService;}
    @Override
    public void onClick(View view){
        service.appendDigit(6);
        service.digitButton6.setBackgroundDrawable(null);
        service.digitButton6.setBackgroundResource(service.appVars.getFramePressedResId());
    }
}

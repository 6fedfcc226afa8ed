/*
 * Handles the 2 key: appends digit 2 to the service's entry and shows the pressed frame until
 * ResetKeypadTask restores the normal one.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class DigitTwoClickListener implements View.OnClickListener {
    final KeypadService service;
    DigitTwoClickListener(KeypadService relatedService){service =relatedService;}
    @Override
    public void onClick(View view){
        service.appendDigit(2);
        service.digitButton2.setBackgroundDrawable(null);
        service.digitButton2.setBackgroundResource(service.appVars.getFramePressedResId());
    }
}

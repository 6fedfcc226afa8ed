/*
 * Handles the 3 key: appends digit 3 to the service's entry and shows the pressed frame until
 * ResetKeypadTask restores the normal one.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class DigitThreeClickListener implements View.OnClickListener {
    final KeypadService service;
    DigitThreeClickListener(KeypadService relatedService){service =relatedService;}
    @Override
    public void onClick(View view){
        service.appendDigit(3);
        service.digitButton3.setBackgroundDrawable(null);
        service.digitButton3.setBackgroundResource(service.appVars.getFramePressedResId());
    }
}

/*
 * Handles the 5 key: appends digit 5 to the service's entry and shows the pressed frame until
 * ResetKeypadTask restores the normal one.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class DigitFiveClickListener implements View.OnClickListener {
    final KeypadService service;
    DigitFiveClickListener(KeypadService relatedService){service =relatedService;}
    @Override
    public void onClick(View view){
        service.appendDigit(5);
        service.digitButton5.setBackgroundDrawable(null);
        service.digitButton5.setBackgroundResource(service.appVars.getFramePressedResId());
    }
}

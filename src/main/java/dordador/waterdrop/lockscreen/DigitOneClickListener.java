/*
 * Handles the 1 key: appends digit 1 to the service's entry, then clears and replaces the button
 * background with the pressed frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

// digitButton 클릭 이벤트 핸들러
class DigitOneClickListener implements View.OnClickListener {
    final KeypadService service;
    DigitOneClickListener(KeypadService relatedService){service =relatedService;}
    @Override
    public void onClick(View view){
        service.appendDigit(1);
        service.digitButton1.setBackgroundDrawable(null);
        service.digitButton1.setBackgroundResource(service.appVars.getFramePressedResId());
    }
}

/*
 * Handles the delete key on KeypadService's keypad by asking the service to remove the last digit
 * of the entered PIN.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class KeypadDeleteListener implements View.OnClickListener {

    KeypadDeleteListener(KeypadService keypadService) {
        this.service = keypadService;
    }

    final KeypadService service;

    @Override
    public void onClick(View v) {

        // Lengths 1, 2 and 3 each call removeDigit with the current length, for example 3 for a
        // full three-digit entry. A length of 0 or above 3 does nothing.
        if (service.enteredPin.length() == 3) {
            service.removeDigit(service.enteredPin.length());
        } else if (service.enteredPin.length() == 2) {
            service.removeDigit(service.enteredPin.length());
        } else if (service.enteredPin.length() == 1) {
            service.removeDigit(service.enteredPin.length());
        } else {
            service.enteredPin.length();
        }


    }

}

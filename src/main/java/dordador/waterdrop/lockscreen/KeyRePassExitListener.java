/*
 * Dialog button handler that cancels the dialog and then finishes KeyRePassActivity, closing the
 * screen with no further action.
 */
package dordador.waterdrop.lockscreen;

import android.content.DialogInterface;

class KeyRePassExitListener implements DialogInterface.OnClickListener {

    KeyRePassExitListener(KeyRePassActivity registerActivity) {
	this.activity = registerActivity;
    }

    final KeyRePassActivity activity;
    
    @Override
    public void onClick(DialogInterface dialog, int id) {
	dialog.cancel();
        activity.finish();
    }
    
}

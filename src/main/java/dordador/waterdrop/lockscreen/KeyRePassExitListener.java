package dordador.waterdrop.lockscreen;

import android.content.DialogInterface;

class KeyRePassExitListener implements android.content.DialogInterface.OnClickListener {

    KeyRePassExitListener(KeyRePassActivity registerActivity) {
	this.activity = registerActivity;
    }

    final KeyRePassActivity activity;
    
    @Override
    public void onClick(DialogInterface d, int arg1) {
	d.cancel();
        activity.finish();
    }
    
}

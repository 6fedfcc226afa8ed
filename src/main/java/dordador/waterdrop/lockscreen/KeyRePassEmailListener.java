/*
 * Dialog button handler that cancels the dialog and finishes KeyRePassActivity. It then opens an
 * email draft whose body carries the stored PIN, so the user can send it to an address they type
 * in.
 */
package dordador.waterdrop.lockscreen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class KeyRePassEmailListener implements DialogInterface.OnClickListener {

    KeyRePassEmailListener(KeyRePassActivity registerActivity) {
	this.activity = registerActivity;
    }

    final KeyRePassActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
       dialog.cancel();
        activity.finish();
        // Reads PinValue from the preferences file named by StartActivity.packageName. If the
        // entry is absent, the body gets an empty string.
        String sPass = activity.getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE)
                .getString("PinValue", "");
        Intent email = new Intent(android.content.Intent.ACTION_VIEW);
        // The mailto URI leaves the to field empty, which is why the toast that follows asks the
        // user for an address.
        email.setData(Uri.parse("mailto:?subject=" + activity.getString(R.string.app_name) + " app password&body=Password of " + activity.getString(R.string.app_name) + " app is\n " + sPass + "&to="));
        Toast.makeText(activity, "Please enter your email id", Toast.LENGTH_SHORT).show();
        try {
            activity.startActivity(email);
        } catch (ActivityNotFoundException e1) {
            Toast.makeText(activity, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }}
   

    
 
}

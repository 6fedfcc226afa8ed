package dordador.waterdrop.lockscreen;

import android.widget.Toast;

/**
 * Shows the no-network toast. The wallpaper requests run on worker threads, which have no
 * looper, so they post this to the main thread.
 */
class NoNetworkToast implements Runnable {

    @Override
    public void run() {
        Toast.makeText(AppCstVar.getAppContext(),
                "" + AppCstVar.getAppContext().getString(R.string.txt_nonetwork),
                Toast.LENGTH_SHORT).show();
    }
}

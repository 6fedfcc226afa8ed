/*
 * After the photo screen's interstitial is dismissed, requests the next one and starts
 * SaveWallpaperTask on the thread-pool executor, so saving and closing happen after the ad.
 */
package dordador.waterdrop.lockscreen;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;

class WallpaperAdClosedListener extends AdListener {

    final FgWallpaperPhoto photo;

    WallpaperAdClosedListener(FgWallpaperPhoto fgWallpaperPhoto) {
        this.photo = fgWallpaperPhoto;
    }

    @Override
    public void onAdClosed() {
        photo.requestInterstitialAd();
        new SaveWallpaperTask(photo)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

/*
 * Click handler for the wallpaper set button. It shows the interstitial if one has loaded, and
 * otherwise saves right away with a new SaveWallpaperTask.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

/**
 * Saves the wallpaper, through the interstitial when one is loaded.
 */
class WallpaperSetClickListener implements View.OnClickListener {

    final FgWallpaperPhoto photo;

    WallpaperSetClickListener(FgWallpaperPhoto fgWallpaperPhoto) {
        this.photo = fgWallpaperPhoto;
    }

    @Override
    public void onClick(View v) {
        // When the ad is shown, the save is left to FgWallpaperPhoto's ad listener, set to
        // WallpaperAdClosedListener, and does not happen on this click.
        if (photo.interstitialAd.isLoaded()) {
            photo.interstitialAd.show();
        } else {
            new SaveWallpaperTask(photo).execute();
        }
    }
}

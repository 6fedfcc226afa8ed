/*
 * Opens the wallpaper photo screen for a tapped thumbnail. It first records the tapped position as
 * appState's index and marks no image as loaded, so both values are set before FgWallpaperPhoto
 * starts.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WallpaperItemClickListener2 implements AdapterView.OnItemClickListener {

    final WallpaperFragment2 fragment;

    WallpaperItemClickListener2(WallpaperFragment2 wallpaperFragment2) {
        this.fragment = wallpaperFragment2;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(),
                FgWallpaperPhoto.class);

        fragment.appState.setIndex(position);
        fragment.appState.setImageLoaded(false);

        fragment.startActivity(intent);
    }
}

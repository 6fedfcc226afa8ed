/*
 * Page of bundled wallpapers. It reuses the online page's layout, hides that layout's progress bar
 * because nothing downloads here, and fills the grid from the WALLPAPERS drawables. A tap is
 * handled by WallpaperItemClickListener2.
 */
package dordador.waterdrop.lockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class WallpaperFragment2 extends Fragment {

    /**
     * Positions here are the indices stored in AppCstVar.setIndex and decoded by FgWallpaperPhoto,
     * so reordering this array changes which wallpaper an old index opens.
     */
    static final int[] WALLPAPERS = {R.drawable.wall1, R.drawable.wall2, R.drawable.wall3};

    /**
     * The same array object as WALLPAPERS, not a copy.
     */
    int[] thumbnails = WALLPAPERS;
    AppCstVar appState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the root are not applied from a
        // container.
        View view = inflater.inflate(R.layout.swallpaper, null);
        appState = (AppCstVar) getActivity().getApplicationContext();

        view.findViewById(R.id.pb).setVisibility(View.GONE);

        GridView gridView = (GridView) view.findViewById(R.id.ogridView);
        gridView.setAdapter(new WallpaperAdapter(this, getActivity()));
        gridView.setOnItemClickListener(new WallpaperItemClickListener2(this));
        return view;
    }
}

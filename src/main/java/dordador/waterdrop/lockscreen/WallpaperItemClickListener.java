/*
 * Opens FgWallpaperPhoto for a tapped grid item, first recording the position and a loaded flag in
 * the app context.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperFragment fragment;
    WallpaperItemClickListener(WallpaperFragment relatedFragment){fragment = relatedFragment;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        Intent dIntent = new Intent(fragment.getActivity(), FgWallpaperPhoto.class);
        fragment.appContext.setIndex(position);
        fragment.appContext.setImageLoaded(true);

        // passing array index

        dIntent.putExtra("lru", "" + fragment.images.get(position).second);
        // The lru extra set above holds the tapped item's second field, which parseImages fills
        // from img_url.
        fragment.startActivity(dIntent);
    }
}

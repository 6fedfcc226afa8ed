/*
 * Backs the wallpaper thumbnail grid. Positions map directly onto the fragment's thumbnails array
 * of drawable ids, and each cell's image is set from that entry.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class WallpaperAdapter extends BaseAdapter {

    final WallpaperFragment2 fragment;

    private Context context;
    private LayoutInflater inflater;

    WallpaperAdapter(WallpaperFragment2 wallpaperFragment2, Context context) {
        super();

        this.fragment = wallpaperFragment2;
        this.context = context;

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The item count is the array length, which keeps the positions given to getItem and
        // getView inside its bounds.
        return fragment.thumbnails.length;
    }

    @Override
    public Object getItem(int position) {
        return fragment.thumbnails[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tempView = convertView;
        // Only a missing cell is inflated; a recycled one keeps its layout and gets its image
        // replaced below.
        if (tempView == null) {
            tempView = inflater.inflate(R.layout.item_layout, null);
        }
        ImageView imageView = (ImageView) tempView.findViewById(R.id.image);

        imageView.setImageResource(fragment.thumbnails[position]);

        return tempView;
    }

}

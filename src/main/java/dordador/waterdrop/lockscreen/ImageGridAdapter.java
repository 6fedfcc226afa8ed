/*
 * Grid adapter that shows WallpaperFragment's image list. It reads owner.images on every call and
 * keeps no copy, so counts and cells follow the list as it stands. Each cell's picture is loaded
 * through owner.imageLoader.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ImageGridAdapter extends BaseAdapter {
	final WallpaperFragment owner;
	
	
	private Context context;
	private LayoutInflater inflater; // to instantiate layout XML file into its corresponding View objects

	// Constructor
	ImageGridAdapter(WallpaperFragment owner, Context context) {
		this.owner = owner;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return owner.images.size();
		
	}

	@Override
	public Object getItem(int position) {
		return owner.images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// Inflates only when the grid has no recycled view; reused cells keep their layout and
		// only get a new image.
		if (convertView == null) {

			// get layout from layout XML file 
			view = inflater.inflate(R.layout.item_layout, null);

		}

		// get the reference of the imageView
		SquareImageView imageView = (SquareImageView) view.findViewById(R.id.image);
		// Passes the first component of the entry at this position to the loader, which fills the
		// reused or new SquareImageView.
		owner.imageLoader.displayImage(owner.images.get(position).first,imageView);

		return view;
	}

}

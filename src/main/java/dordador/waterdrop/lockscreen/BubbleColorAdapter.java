/*
 * Feeds the bubble-colour grid. Each position maps one-to-one onto an entry of the screen's
 * bubbleIcons array of drawable ids, and every cell shows that icon with a shared border drawable
 * over it.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class BubbleColorAdapter extends BaseAdapter {

    final BubbleColor color;

    private Context context;
    private LayoutInflater inflater;

    BubbleColorAdapter(final BubbleColor bubbleColor, Context context) {
        super();

        this.color = bubbleColor;
        this.context = context;

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // The icon array's length sets the item count, so getItem and getView are only called with
        // positions inside that array.
        return color.bubbleIcons.length;
    }

    @Override
    public Object getItem(int position) {
        return color.bubbleIcons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tempView = convertView;
        // A recycled cell is reused and only a missing one is inflated. Both image resources are
        // set again below, so a reused cell never keeps the icon of its earlier position.
        if (tempView == null) {
            tempView = inflater.inflate(R.layout.item_layouti, null);
        }

        ImageView imageView = (ImageView) tempView.findViewById(R.id.image);
        ImageView borderImageView = (ImageView) tempView
                .findViewById(R.id.image_border);
        imageView.setImageResource(color.bubbleIcons[position]);
        borderImageView.setImageResource(R.drawable.border);

        return tempView;
    }
}

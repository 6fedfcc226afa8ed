/*
 * Records a tapped item as the chosen bubble in BubbleColor and updates its preview image to
 * match.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class BubbleColorItemClickListener implements OnItemClickListener {
    final BubbleColor outer;

    BubbleColorItemClickListener(BubbleColor a) {
        outer = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        outer.selectedIndex = position;
        // The position indexes bubbleDrawables directly, so the adapter order must match that
        // array. The chosen resource is decoded with the screen width and height.
        outer.previewImage.setImageBitmap(BitmapUtils.decodeSampledResource(
                outer, outer.bubbleDrawables[outer.selectedIndex],
                outer.screenWidth, outer.screenHeight));

    }
}

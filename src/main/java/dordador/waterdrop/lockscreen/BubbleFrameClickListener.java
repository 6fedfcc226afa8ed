/*
 * Applies the chosen frame when the user confirms on the bubble-colour screen, then closes the
 * screen. If appState reports loaded, or no interstitial is ready, the frame pair for
 * selectedIndex is stored at once. Otherwise the interstitial is shown and this handler stores no
 * frame.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

class BubbleFrameClickListener implements View.OnClickListener {

    final BubbleColor color;

    BubbleFrameClickListener(BubbleColor bubbleColor) {
        this.color = bubbleColor;
    }

    @Override
    public void onClick(View v) {
        if (color.appState.isLoaded()) {
            // Index 0 to 3 picks both the normal and the pressed frame drawable. Any other index
            // matches nothing and keeps the previous frames.
            if (color.selectedIndex == 0) {
                color.appState.setFrameResId(R.drawable.frame0);
                color.appState.setFramePressedResId(R.drawable.frameprsd0);
            } else if (color.selectedIndex == 1) {
                color.appState.setFrameResId(R.drawable.frame1);
                color.appState.setFramePressedResId(R.drawable.frameprsd1);
            } else if (color.selectedIndex == 2) {
                color.appState.setFrameResId(R.drawable.frame2);
                color.appState.setFramePressedResId(R.drawable.frameprsd2);
            } else if (color.selectedIndex == 3) {
                color.appState.setFrameResId(R.drawable.frame3);
                color.appState.setFramePressedResId(R.drawable.frameprsd3);
            }
        } else {
            if (color.interstitialAd.isLoaded()) {
                color.interstitialAd.show();
            } else {
                if (color.selectedIndex == 0) {
                    color.appState.setFrameResId(R.drawable.frame0);
                    color.appState.setFramePressedResId(R.drawable.frameprsd0);
                } else if (color.selectedIndex == 1) {
                    color.appState.setFrameResId(R.drawable.frame1);
                    color.appState.setFramePressedResId(R.drawable.frameprsd1);
                } else if (color.selectedIndex == 2) {
                    color.appState.setFrameResId(R.drawable.frame2);
                    color.appState.setFramePressedResId(R.drawable.frameprsd2);
                } else if (color.selectedIndex == 3) {
                    color.appState.setFrameResId(R.drawable.frame3);
                    color.appState.setFramePressedResId(R.drawable.frameprsd3);
                }
            }
        }
        // This runs on every path, including right after show, so the screen closes whether or not
        // a frame was stored here.
        color.finish();
    }
}

/*
 * Reacts to the bubble-colour screen's interstitial ad being dismissed. It asks the screen to
 * request a fresh interstitial, then stores in the shared appState the normal and pressed frame
 * drawables that match the screen's selectedIndex.
 */
package dordador.waterdrop.lockscreen;

import com.google.android.gms.ads.AdListener;

class BubbleAdClosedListener extends AdListener {

    final BubbleColor color;

    BubbleAdClosedListener(BubbleColor bubbleColor) {
        this.color = bubbleColor;
    }

    @Override
    public void onAdClosed() {
        // The next interstitial is queued first. An index outside 0 to 3 matches no branch below
        // and leaves both stored frame ids unchanged.
        color.requestInterstitialAd();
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

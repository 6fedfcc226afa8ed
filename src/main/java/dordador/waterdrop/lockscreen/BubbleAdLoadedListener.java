/*
 * Makes the bubble-colour screen's adView visible when its banner ad finishes loading; until then
 * the view keeps whatever visibility was given elsewhere.
 */
package dordador.waterdrop.lockscreen;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BubbleAdLoadedListener extends AdListener {

    final BubbleColor color;

    BubbleAdLoadedListener(BubbleColor bubbleColor) {
        this.color = bubbleColor;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        color.adView.setVisibility(View.VISIBLE);
    }
}

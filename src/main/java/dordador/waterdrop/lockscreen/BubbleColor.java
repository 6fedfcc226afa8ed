/*
 * Lets the user pick one of four key frames. The grid shows the frame thumbnails, and a tap
 * changes the full-screen bubble preview. Set applies the choice, but when an interstitial has
 * loaded it is shown first and the frame is applied only after the ad closes, as KeyFrameTest
 * checks. Cancel finishes without changing the stored frame. Banner and interstitial ads are
 * loaded on create, and the banner follows the activity's pause and destroy.
 */
package dordador.waterdrop.lockscreen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Key frame chooser: a grid of the four frames, a preview, set and cancel.
 */
public class BubbleColor extends AppCompatActivity {

    /**
     * Parallel to bubbleDrawables: index i pairs the grid thumbnail with its large preview, so
     * both arrays must keep the same order and length.
     */
    int[] bubbleIcons = {R.drawable.frame0, R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    int[] bubbleDrawables = {R.drawable.bubble0, R.drawable.bubble1, R.drawable.bubble2, R.drawable.bubble3};
    /**
     * Left at 0 when the stored frame matches no entry, so the preview then falls back to bubble0.
     */
    int selectedIndex;
    ImageView previewImage;
    int screenWidth;
    int screenHeight;
    AppCstVar appState;
    InterstitialAd interstitialAd;
    NativeExpressAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bubble);

        appState = (AppCstVar) getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Finds the stored frame's position. For example, a stored frame2 gives selectedIndex 2
        // and a bubble2 preview.
        for (int i = 0; i < bubbleIcons.length; i++) {
            if (bubbleIcons[i] == appState.getFrameResId()) {
                selectedIndex = i;
            }
        }

        previewImage = (ImageView) findViewById(R.id.bubble_preview);
        // Decodes a sample sized to the screen rather than the full drawable, keeping the preview
        // bitmap near display size.
        previewImage.setImageBitmap(BitmapUtils.decodeSampledResource(this,
                bubbleDrawables[selectedIndex], screenWidth, screenHeight));

        GridView gridView = (GridView) findViewById(R.id.bubble_grid);
        gridView.setAdapter(new BubbleColorAdapter(this, this));
        gridView.setOnItemClickListener(new BubbleColorItemClickListener(this));

        findViewById(R.id.bubble_set).setOnClickListener(new BubbleFrameClickListener(this));
        findViewById(R.id.bubble_cancel).setOnClickListener(new BubbleFinishClickListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("" + getString(R.string.admob_intertitial_id));
        requestInterstitialAd();
        // The listener is attached after loadAd, which works only because loading finishes
        // asynchronously, later on the main looper.
        interstitialAd.setAdListener(new BubbleAdClosedListener(this));

        adView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new BubbleAdLoadedListener(this));
    }

    final void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onPause() {
        // The banner must be paused and destroyed together with the activity, or it keeps running
        // after the screen is gone.
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}

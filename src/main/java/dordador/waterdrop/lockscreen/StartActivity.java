/*
 * Runs the app's start screen. On creation it sets up the toolbar, the Facebook SDK and a
 * rectangle banner ad, resets shared state in the AppCstVar application object, and hands the
 * settings button to SettingsClickListener. When a network is connected, it also starts
 * AdListLoadTask and wires four promo images to link listeners. Back presses pass through a launch
 * counter stored in SharedPreferences that decides when to show a rate dialog, and the options
 * menu offers share, rate and market-link actions. onDestroy releases the ad view and any rate
 * dialog.
 */
package dordador.waterdrop.lockscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;

public class StartActivity extends AppCompatActivity {

    private AdView adView;
    private Dialog rateDialog;
    private AppCstVar appState;
    /**
     * Also used as the SharedPreferences file name, for example by KeyRePassEmailListener and the
     * launch counter here. Changing it stops the app from reading values saved under the old name.
     */
    public static String packageName = "dordador.waterdrop.lockscreen";

    ImageLoader imageLoader;
    ImageView appImage1,appImage2,appImage3,appImage4;
    String response, appLink1, appLink2, appLink3, appLink4, appIconUrl1, appIconUrl2, appIconUrl3, appIconUrl4;

    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void showRateDialog() {
        Dialog dialog = new Dialog(StartActivity.this);
        // The dialog is kept in rateDialog so that onDestroy can dismiss it if it is still open.
        // Both button listeners receive the dialog together with this activity.
        rateDialog = dialog;
        dialog.setContentView(R.layout.rateview);
        dialog.setCancelable(true);
        View rateNow = dialog.findViewById(R.id.tv_ratenow);
        rateNow.setOnClickListener(new RateDialogYesListener(this, dialog));
        View rateNo = dialog.findViewById(R.id.tv_rateno);
        rateNo.setOnClickListener(new RateDialogNoListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Offline, back just finishes. Online, the rate dialog appears when isFirstt is false (its
        // default) or the stored count is above 40; otherwise the count is increased and the
        // activity finishes. Example: a stored count of 40 is saved as 41 and the app closes, and
        // the next back press sees 41 > 40 and shows the dialog.
        if (isNetworkAvailable()) {
            SharedPreferences sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE);
            int launchTimes = sharedPreferences.getInt("APP_LAUNCH_TIMES", 1);
            boolean isFirst = sharedPreferences.getBoolean("isFirstt", false);
            if (isFirst) {
                if (launchTimes > 40) {
                    showRateDialog();
                } else {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putInt("APP_LAUNCH_TIMES", launchTimes + 1);
                    // commit writes synchronously, so the new count is stored before finish is
                    // called.
                    edit.commit();
                    finish();
                }
            } else {
                showRateDialog();
            }
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitystart);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The SDK is initialised before activation is logged and before the Facebook AdView below
        // is created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // The application object is cast to AppCstVar, so the app's application class must be that
        // type or this throws ClassCastException.
        appState = (AppCstVar) getApplicationContext();
        // Every creation clears the shared item list and sets pname to the package name, before
        // any network task starts.
        appState.clearItemList();
        appState.putPostValue("pname", packageName);
        SettingsClickListener clickListener = new SettingsClickListener(this);
        View settingbtn = findViewById(R.id.start);
        settingbtn.setOnClickListener(clickListener);

        // The banner is added to rl_adView and loaded at once, whether or not a network is
        // available.
        adView = new AdView(this, getString(R.string.banner_placement_id), AdSize.RECTANGLE_HEIGHT_250);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.rl_adView);
        adContainer.addView(adView);
        adView.loadAd();

        appImage1 = (ImageView) findViewById(R.id.app_image1);
        appImage2 = (ImageView) findViewById(R.id.app_image2);
        appImage3 = (ImageView) findViewById(R.id.app_image3);
        appImage4 = (ImageView) findViewById(R.id.app_image4);

        imageLoader = new ImageLoader(this);

        // The promo list task and the four image click listeners are set up only when online.
        // Offline, the images get no listeners.
        if (isNetworkAvailable()) {
            new AdListLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            appImage1.setOnClickListener(new AppLink1ClickListener(this));
            appImage2.setOnClickListener(new AppLink2ClickListener(this));
            appImage3.setOnClickListener(new AppLink3ClickListener(this));
            appImage4.setOnClickListener(new AppLink4ClickListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the ad view and dismisses a rate dialog that is still open, then clears the
        // reference.
        adView.destroy();
        if (rateDialog != null) {
            rateDialog.dismiss();
            rateDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                try {
                    // Builds a plain-text share intent with the app name as subject and a Play
                    // Store link for this package, and shows it through a chooser.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, ""+getResources().getString(R.string.app_name));
                    String sAux = "\nLet me recommend you this application, Check out this app\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));

                } catch (Exception e) {
                    // An exception from any of the three actions is caught and dropped, and each
                    // case still returns true as handled.
                    e.getMessage();
                }
                return true;
            case R.id.action_rt:
                try {
                    // Opens the market page for this app's own package, the same package that the
                    // share link points to.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    e.getMessage();
                }
                return true;
            case R.id.action_fls:
                try {
                    // Opens the market page of a separate, fixed package id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dordador.flowers.livewallpaper")));
                } catch (Exception e) {
                    e.getMessage();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}

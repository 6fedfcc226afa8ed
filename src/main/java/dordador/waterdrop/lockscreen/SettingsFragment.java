/*
 * Builds the settings screen from R.xml.preference, stored in the preference file named by
 * StartActivity.packageName that other screens also read. onCreate restores the lock toggle,
 * starts the lock service when it is on, and attaches a click listener to each entry. It sends the
 * user to PIN setup when no PIN is stored yet, and preloads an interstitial ad. The
 * shared-preference listener is registered in onCreate and removed in onDestroy.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Manage setting UI and resources.
 * 
 */
@SuppressWarnings("deprecation")
public class SettingsFragment extends PreferenceFragment implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	Context context;
	private PreferenceScreen passcodeScreen;
	private PreferenceScreen backupPasscodeScreen;
	private AppCstVar appState;
	private String baseUrl = "http://service.example/";
	private String urlSuffix = "aspx";
	protected boolean enabled = true;
	/**
	 * Counters read by the listener classes. tapCount and launchCount are static, so one value is
	 * shared by every instance and outlives re-creation of the fragment within the process.
	 */
	int retryCount = 0;
	InterstitialAd interstitialAd;
	public static Integer tapCount = 0;
	public static int launchCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before addPreferencesFromResource so the XML preferences bind to the same file
		// that getSharedPreferences(StartActivity.packageName) reads elsewhere.
		getPreferenceManager().setSharedPreferencesName(StartActivity.packageName);
		addPreferencesFromResource(R.xml.preference);
		context = getActivity();
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		appState = ((AppCstVar) context.getApplicationContext());
		// The auth URL is built by joining the base, the updates path, the device prefix and the
		// suffix in that order, and stored on the application object.
		appState.setAuthUrl(baseUrl + appState.getUpdatesPath()
				+ appState.getAuthDevicePrefix() + urlSuffix);

		CheckBoxPreference enablePreference = (CheckBoxPreference) findPreference("lock_enable");
		// This local hides the field of the same name. The checkbox mirrors the stored flag, which
		// counts as off when it is missing.
		boolean enabled = context.getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE).getBoolean("lock_enable", false);

		if (enabled)
			enablePreference.setChecked(true);
		else
			enablePreference.setChecked(false);

		// Runs after the checkbox is set, because startLockService decides by reading isChecked().
		startLockService();

		enablePreference.setOnPreferenceClickListener(new LockToggleClickListener(this));

		CheckBoxPreference vibrationPreference = (CheckBoxPreference) findPreference("vibration_enable");

		vibrationPreference.setOnPreferenceClickListener(new VibrateToggleClickListener(this));

		Preference wallpaperPreference = findPreference("pip_frame");
		wallpaperPreference.setOnPreferenceClickListener(new WallpaperClickListener(this));

		Preference bubbleColorPreference = findPreference("bubble_color");
		bubbleColorPreference.setOnPreferenceClickListener(new BubbleColorOpenListener(this));

		passcodeScreen = (PreferenceScreen) findPreference("passcode");
		backupPasscodeScreen = (PreferenceScreen) findPreference("passcode_backup");

		passcodeScreen.setOnPreferenceClickListener(new PasswordSettingsClickListener(this));

		backupPasscodeScreen.setOnPreferenceClickListener(new EmailPasswordClickListener(this));

		Preference sysScrLockPreference = findPreference("sysscrnlock");
		sysScrLockPreference.setOnPreferenceClickListener(new SetNewPasswordClickListener(this));

		Preference ratePreference = findPreference("rate");
		ratePreference.setOnPreferenceClickListener(new RateClickListener(this));

		Preference sharePreference = findPreference("share");
		sharePreference.setOnPreferenceClickListener(new ShareClickListener(this));

		findPreference("slidecolor").setOnPreferenceClickListener(new ColorPickOpenListener(this));
		findPreference("tcolor").setOnPreferenceClickListener(new TextColorPickOpenListener(this));
		findPreference("dcolor").setOnPreferenceClickListener(new DColorPickOpenListener(this));
		
		findPreference("appliveflowers").setOnPreferenceClickListener(new AppLiveFlowersClickListener(this));
		findPreference("morefree").setOnPreferenceClickListener(new AdShowClickListener(this));
		// An empty or missing "PinValue" opens KeyPassActivity so the user sets a PIN; an existing
		// PIN leaves the screen as it is.
		String password = context.getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE).getString("PinValue", "");
		
		if(password.length()>0){
			
		}else{
			
			startActivity(new Intent(context, KeyPassActivity.class));
		}

		interstitialAd = new InterstitialAd(context);

		// Insert the Ad Unit ID
		interstitialAd.setAdUnitId("" + getString(R.string.admob_intertitial_id));

		loadInterstitial();
		interstitialAd.setAdListener(new AdClosedListener(this)
				);

	}

	@Override
	public void onDestroy() {
		// Undoes the registration made in onCreate so the preferences object no longer holds this
		// fragment after it is destroyed.
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	final void loadInterstitial() {

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		interstitialAd.loadAd(adRequest);
	}

	public void startLockService() {
		CheckBoxPreference enablePreference = (CheckBoxPreference) findPreference("lock_enable");

		// The service is started only when the toggle is checked; nothing here stops it when the
		// toggle is off.
		if (enablePreference.isChecked()) {
			Intent startServiceIntent = new Intent(context, LockscreenService.class);
			context.startService(startServiceIntent);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}

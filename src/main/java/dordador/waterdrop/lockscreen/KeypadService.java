/*
 * Runs a full-screen PIN keypad as an overlay window from a started service, drawn through the
 * WindowManager above the keyguard. Each start request while no overlay is attached inflates the
 * lockscreen layout and fills in the clock, date, carrier, Wi-Fi and star views. It also registers
 * battery and time receivers and phone-state listeners, and gives every button a listener built
 * with a reference to this service. Typed digits build up in enteredPin, shown by four star
 * fields; on the fourth digit appendDigit checks the entry against the "PinValue" preference and
 * either tears the lock down or shakes and clears the keypad. The static context, instance and
 * overlayView fields are set during setup so other code can reach the running service and its
 * view.
 */
package dordador.waterdrop.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Process;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class KeypadService extends Service {
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	// Elements of layout
	public static RelativeLayout overlayView;

	/**
	 * Set to this in setupLockscreen; public and static so code outside this class can reach the
	 * running service.
	 */
	public static KeypadService instance;

	AppCstVar appVars;

	TelephonyManager telephonyManager;
	private PhoneStateListener serviceStateListener;
	SignalStrengthListener signalListener;

	boolean running = true;
	boolean active = true;

	int batteryPercent = 0;
	/**
	 * Digits typed so far. appendDigit either unlocks or empties it on the fourth digit, so
	 * between taps it holds zero to three characters.
	 */
	String enteredPin = "";

	ImageView blurImage;

	// Buttons
	Button digitButton0;
	Button digitButton1;
	Button digitButton2;
	Button digitButton3;
	Button digitButton4;
	Button digitButton5;
	Button digitButton6;
	Button digitButton7;
	Button digitButton8;
	Button digitButton9;
	Button clearButton;
	Button deleteButton;

	/**
	 * The four star fields show one "*" per typed digit, filled from the first field onward.
	 */
	private TextView pinStar1;
	private TextView pinStar2;
	private TextView pinStar3;
	private TextView pinStar4;

	private ImageView wifiIcon;
	private TextView operatorText;

	private BroadcastReceiver timeTickReceiver;
	private BroadcastReceiver batteryReceiver;

	private TextView timeText;
	private TextView dateText;

	private AudioManager audioManager;
	private MediaPlayer slideSound;

	/**
	 * Set to this service in setupLockscreen. appendDigit, updateOperatorName and
	 * loadSoundSettings read it, so they need setup to have run first.
	 */
	public static Context context;

	/**
	 * True when the ringer was silent or on vibrate at setup; it suppresses the unlock sound in
	 * appendDigit.
	 */
	private boolean silentMode;
	private boolean soundEnabled;
	private SharedPreferences defaultPrefs;

	/**
	 * Defaults that stay in use until setupLockscreen reads the real display metrics;
	 * loadBackgroundImage uses them as the target size for decoding.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	WindowManager windowManager;

	TextView batteryText;

	/**
	 * Both receivers are built here, so the fields are non-null before setupLockscreen registers
	 * them and before onDestroy unregisters them.
	 */
	public KeypadService() {
		timeTickReceiver = new TimeTickReceiver(this);
		batteryReceiver = new KeypadBatteryReceiver(this);
	}

	/**
	 * maxLength is treated as the current PIN length: for 2 to 4 the PIN is cut to maxLength - 1
	 * characters, e.g. "123" with 3 becomes "12" and shows two stars. With 1 the PIN and every
	 * star are cleared. For any other value the text is kept and only the stars are redrawn.
	 * enteredPin must be non-empty, because substring(length - 1) on an empty string throws.
	 */
	void removeDigit(int maxLength){
		// The key of the digit being removed gets its frame background back.
		String lastDigit = enteredPin.substring(enteredPin.length() - 1);
		resetKeyBackground(lastDigit);
		if (maxLength == 4){
			enteredPin = enteredPin.substring(0, maxLength - 1);
		} else if (maxLength == 3){
			enteredPin = enteredPin.substring(0, maxLength - 1);
		} else if (maxLength == 2){
			enteredPin = enteredPin.substring(0, maxLength - 1);
		} else if (maxLength == 1){
			enteredPin = "";
			pinStar1.setText("");
			pinStar2.setText("");
			pinStar3.setText("");
			pinStar4.setText("");
		}
		// Stars are redrawn from the new length; a length of 0 matches none of these branches, so
		// only the maxLength == 1 case clears them.
		if(enteredPin.length() == 1){
			pinStar1.setText("*");
			pinStar2.setText("");
			pinStar3.setText("");
			pinStar4.setText("");
		} else if(enteredPin.length() == 2){
			pinStar1.setText("*");
			pinStar2.setText("*");
			pinStar3.setText("");
			pinStar4.setText("");
		} else if (enteredPin.length() == 3){
			pinStar1.setText("*");
			pinStar2.setText("*");
			pinStar3.setText("*");
			pinStar4.setText("");
		} else if (enteredPin.length() == 4){
			pinStar1.setText("*");
			pinStar2.setText("*");
			pinStar3.setText("*");
			pinStar4.setText("*");
		}
	}

	/**
	 * Splits batMaxVal into quarters with integer division. For a max of 100 the cut points are
	 * 25, 50 and 75, so level 60 shows battery75, 25 shows battery20 and 76 shows battery100. Any
	 * nonzero plugged value shows the charging icon whatever the level.
	 */
	final void setBatteryIcon(View view, int batLevel, int batPlugged, int batMaxVal){
		int level1 = batMaxVal / 4;
		int level2 = level1 * 2;
		int level3 = level1 * 3;

		if (batPlugged == 0) {
			if (batLevel <= level1) {
				view.setBackgroundResource(R.drawable.battery20);
			} else if (batLevel <= level2 && batLevel > level1) {
				view.setBackgroundResource(R.drawable.battery50);
			} else if (batLevel <= level3 && batLevel > level2) {
				view.setBackgroundResource(R.drawable.battery75);
			} else {
				view.setBackgroundResource(R.drawable.battery100);
			}
		} else {
			view.setBackgroundResource(R.drawable.battery_charging);
		}
	}

	/**
	 * Clears the button background, then applies the frame resource from the application object.
	 * Only "0" to "9" match a button; any other string changes nothing.
	 */
	private void resetKeyBackground(String digit) {
		if (digit.equalsIgnoreCase("0")){
			digitButton0.setBackgroundDrawable(null);
			digitButton0.setBackgroundResource(appVars.getFrameResId());
		}else if (digit.equalsIgnoreCase("1")){
			digitButton1.setBackgroundDrawable(null);
			digitButton1.setBackgroundResource(appVars.getFrameResId());
		}else if (digit.equalsIgnoreCase("2")){
			digitButton2.setBackgroundDrawable(null);
			digitButton2.setBackgroundResource(appVars.getFrameResId());
		}else if (digit.equalsIgnoreCase("3")){
			digitButton3.setBackgroundDrawable(null);
			digitButton3.setBackgroundResource(appVars.getFrameResId());
		}else if (digit.equalsIgnoreCase("4")){
			digitButton4.setBackgroundDrawable(null);
			digitButton4.setBackgroundResource(appVars.getFrameResId());
		}else if (digit.equalsIgnoreCase("5")){
			digitButton5.setBackgroundDrawable(null);
			digitButton5.setBackgroundResource(appVars.getFrameResId());
		}else if (digit.equalsIgnoreCase("6")){
			digitButton6.setBackgroundDrawable(null);
			digitButton6.setBackgroundResource(appVars.getFrameResId());
		}else if (digit.equalsIgnoreCase("7")){
			digitButton7.setBackgroundDrawable(null);
			digitButton7.setBackgroundResource(appVars.getFrameResId());
		}else if (digit.equalsIgnoreCase("8")){
			digitButton8.setBackgroundDrawable(null);
			digitButton8.setBackgroundResource(appVars.getFrameResId());
		}else if (digit.equalsIgnoreCase("9")){
			digitButton9.setBackgroundDrawable(null);
			digitButton9.setBackgroundResource(appVars.getFrameResId());
		}
	}

	/**
	 * Adds the digit as its decimal text and redraws the stars. Only when the length reaches four
	 * is the entry checked against the stored PIN.
	 */
	final void appendDigit(final int digit) {
		enteredPin += String.valueOf(digit);
		if (enteredPin.length() == 1) {
			pinStar1.setText("*");
			pinStar2.setText("");
			pinStar3.setText("");
			pinStar4.setText("");
		}else if (enteredPin.length() == 2) {
			pinStar1.setText("*");
			pinStar2.setText("*");
			pinStar3.setText("");
			pinStar4.setText("");
		} else if (enteredPin.length() == 3) {
			pinStar1.setText("*");
			pinStar2.setText("*");
			pinStar3.setText("*");
			pinStar4.setText("");
		}else if (enteredPin.length() == 4) {
			pinStar1.setText("*");
			pinStar2.setText("*");
			pinStar3.setText("*");
			pinStar4.setText("*");
			// The stored PIN is read fresh on every full entry, so a PIN changed elsewhere applies
			// to the next attempt.
			SharedPreferences prefs = KeypadService.context.getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE);
            String pin = prefs.getString("PinValue", "" );
			// An empty stored PIN never matches, so with no PIN saved every four-digit entry takes
			// the wrong-PIN path.
			if (pin.length() > 0 && enteredPin.equalsIgnoreCase(pin)) {

				// Any earlier player is released before a new one is created, so only one
				// MediaPlayer is held at a time.
				if (soundEnabled && !silentMode) {
					if (slideSound != null) {
						slideSound.release();
					}
					slideSound = MediaPlayer.create(KeypadService.context, R.raw.slidesound);
					slideSound.start();
				}
				// The unlock vibration follows the "vbtn" preference, which defaults to on.
				boolean vib = prefs.getBoolean("vbtn",true);
				if (vib) {
					Vibrator v = (Vibrator) KeypadService.context.getSystemService(Context.VIBRATOR_SERVICE);
					v.vibrate(200);
				}

				// Broadcasts the finish action, drops foreground state, stops the service and then
				// kills this process.
				sendBroadcast(new Intent("FinishLockWaterdropAct"));
                stopForeground(true);
				stopSelf();
				Process.killProcess(Process.myPid());
                try{
                    windowManager.removeView(overlayView);
                }catch(Exception e){
                    Log.i("Stop mOverlay", "cant stop mOverlay");
                }
                if ( overlayView != null) {
                    WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    manager.removeView(overlayView);
                    overlayView = null;
                }

			} else {
				// Wrong PIN: the pin step group shakes, the entry and stars are cleared, and the
				// phone vibrates. This vibration is not gated by "vbtn", unlike the unlock one.
				Animation animShake = AnimationUtils.loadAnimation(
                        this.getApplicationContext(), R.anim.errorpasscode);

				View pinStepGroup = overlayView.findViewById(R.id.pin_step_group);
				pinStepGroup.startAnimation(animShake);

				enteredPin = "";
				pinStar1.setText("");
				pinStar2.setText("");
				pinStar3.setText("");
				pinStar4.setText("");

                Vibrator v = (Vibrator) KeypadService.context.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(200);

				// The same task is started once during setup, so a failed attempt reruns it after
				// the keypad is cleared.
				new ResetKeypadTask(this).execute();
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start request, not only the first. The layout is inflated and the overlay
        // added only while no overlay is showing, so a second start keeps the one already up.
        if (overlayView == null || !overlayView.isAttachedToWindow()) {
            setupLockscreen();
        }
		return super.onStartCommand(intent, flags, startId);
    }

    @Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * All setup is deferred to onStartCommand, so fields set in setupLockscreen stay null until
	 * the first start request.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Both receivers are created in the constructor and registered in setupLockscreen, which
		// also sets up the phone listeners and the sound. These calls pair with that setup.
		super.onDestroy();

		// Unregister the battery and time receivers
		if (batteryReceiver != null) {
			// Registration happens only in setupLockscreen; unregistering a receiver that was
			// never registered throws IllegalArgumentException.
			unregisterReceiver(batteryReceiver);
		}
		if (timeTickReceiver != null) {
			unregisterReceiver(timeTickReceiver);
		}
		// The field is set only during setup, so it is null when setup never ran. LISTEN_NONE
		// stops further callbacks to each listener.
		if (telephonyManager != null) {
			telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_NONE);
			telephonyManager.listen(serviceStateListener, PhoneStateListener.LISTEN_NONE);
		}
		if (slideSound != null) {
			slideSound.release();
		}
	}

	/**
	 * The order matters. The display metrics are read before the background task, views are looked
	 * up before listeners touch them, audioManager is set before loadSoundSettings, and the
	 * overlay is added only after it is fully built.
	 */
	private void setupLockscreen() {

		KeypadService.context = this;
		instance = this;
		// Full-screen window of system-error type; the flags dismiss the keyguard, show the window
		// over the lock screen and lay it out across the whole screen including the status bar
		// area.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.RGBA_8888
		);

		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		if (KeypadService.context == null) {
			Log.i("ctx is null", "ctx is null");
		} else {
			LayoutInflater inflater;
			try {
				inflater = (LayoutInflater) KeypadService.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			} catch (Exception e) {
				return;
			}
			// Inflated with no parent, so the size and position of the overlay come from params
			// when it is added to the window.
			overlayView = (RelativeLayout) inflater.inflate(R.layout.lockscreen, null);

			appVars = (AppCstVar) getApplicationContext();

			// These metrics replace the 480x800 defaults before the background bitmap is decoded.
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			screenHeight = metrics.heightPixels;
			screenWidth = metrics.widthPixels;

			prefs = getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE);

			prefsEditor = prefs.edit();

			// commit writes the running flag synchronously before setup goes on.
			prefsEditor.putBoolean("lockscreenisrunning", true);
			prefsEditor.commit();


			operatorText = (TextView) overlayView.findViewById(R.id.textprovider);

			wifiIcon = (ImageView) overlayView.findViewById(R.id.imgwifi);
			Typeface tf = Typeface.createFromAsset(getAssets(), "ubun.ttf");
			dateText = (TextView) overlayView.findViewById(R.id.date);
			timeText = (TextView) overlayView.findViewById(R.id.timeDisplay);

			dateText.setTypeface(tf);
			timeText.setTypeface(tf);

			// Colours come from the app preferences and default to black when unset.
			dateText.setTextColor(prefs.getInt("dcolor_Text", Color.BLACK));
			timeText.setTextColor(prefs.getInt("tcolor_Text", Color.BLACK));

			KeypadService.context.getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE);
			defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

			//Register interested broadcasts
			registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			signalListener = new SignalStrengthListener(this);
			telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			ConnectivityManager connectionManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Wi-Fi state is read once here; nothing in this class updates the icon afterwards.
			if (connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
				wifiIcon.setVisibility(View.VISIBLE);
				wifiIcon.setBackgroundResource(R.drawable.wifi);
			} else {
				wifiIcon.setVisibility(View.GONE);
			}
			// TIME_TICK arrives only when the minute changes, so updateDateTime is called right
			// away to fill the clock without waiting.
			registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

			updateDateTime();
			updateOperatorName();

			slideSound = MediaPlayer.create(this, R.raw.slidesound);

			audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			// Reset here, then loadSoundSettings may set it true; nothing in this class sets it
			// back to false.
			silentMode = false;

			blurImage = (ImageView) overlayView.findViewById(R.id.blur_image);
			digitButton0 = (Button) overlayView.findViewById(R.id.pbtn0);
			clearButton = (Button) overlayView.findViewById(R.id.pbtnC);
			deleteButton = (Button) overlayView.findViewById(R.id.pbtnD);
			digitButton1 = (Button) overlayView.findViewById(R.id.pbtn1);
			digitButton2 = (Button) overlayView.findViewById(R.id.pbtn2);
			digitButton3 = (Button) overlayView.findViewById(R.id.pbtn3);
			digitButton4 = (Button) overlayView.findViewById(R.id.pbtn4);
			digitButton5 = (Button) overlayView.findViewById(R.id.pbtn5);
			digitButton6 = (Button) overlayView.findViewById(R.id.pbtn6);
			digitButton7 = (Button) overlayView.findViewById(R.id.pbtn7);
			digitButton8 = (Button) overlayView.findViewById(R.id.pbtn8);
			digitButton9 = (Button) overlayView.findViewById(R.id.pbtn9);

			// Every key and star uses the same "Number_Color" preference.
			digitButton0.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			clearButton.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			deleteButton.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			digitButton1.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			digitButton2.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			digitButton3.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			digitButton4.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			digitButton5.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			digitButton6.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			digitButton7.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			digitButton8.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			digitButton9.setTextColor( prefs.getInt("Number_Color", Color.BLACK));

			pinStar1 = (TextView) overlayView.findViewById(R.id.pspbtn1);
			pinStar2 = (TextView) overlayView.findViewById(R.id.pspbtn2);
			pinStar3 = (TextView) overlayView.findViewById(R.id.pspbtn3);
			pinStar4 = (TextView) overlayView.findViewById(R.id.pspbtn4);

			pinStar1.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			pinStar2.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			pinStar3.setTextColor( prefs.getInt("Number_Color", Color.BLACK));
			pinStar4.setTextColor( prefs.getInt("Number_Color", Color.BLACK));

			// Register digit buttons
			digitButton0.setOnClickListener(new KeypadDigit0Listener(this));
			// Each button gets its own listener object holding this service.
			digitButton1.setOnClickListener(new DigitOneClickListener(this));
			digitButton2.setOnClickListener(new DigitTwoClickListener(this));
			digitButton3.setOnClickListener(new DigitThreeClickListener(this));
			digitButton4.setOnClickListener(new DigitFourClickListener(this));
			digitButton5.setOnClickListener(new DigitFiveClickListener(this));
			digitButton6.setOnClickListener(new DigitSixClickListener(this));
			digitButton7.setOnClickListener(new KeypadDigit7Listener(this));
			digitButton8.setOnClickListener(new KeypadDigit8Listener(this));
			digitButton9.setOnClickListener(new KeypadDigit9Listener(this));
			deleteButton.setOnClickListener(new KeypadDeleteListener(this));
			clearButton.setOnClickListener(new KeypadEmptyListener(this));

			new ResetKeypadTask(this).execute();

			new BitmapLoadTask(this).execute();

			loadSoundSettings();

			windowManager = (WindowManager) KeypadService.context.getSystemService(Context.WINDOW_SERVICE);

			// The overlay becomes visible here, after all its views are configured.
			windowManager.addView(overlayView, params);

			//For incoming calls
			serviceStateListener = new IncomingCallListener(this);
			// This local shadows the field but is the same system service, so onDestroy can stop
			// serviceStateListener through the field.
			TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(serviceStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Reads "sound_enable" from the default preferences (on by default) and treats both silent and
	 * vibrate ringer modes as silent.
	 */
	private void loadSoundSettings() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		soundEnabled = preferences.getBoolean("sound_enable", true);

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			silentMode = true;
		}
	}

	/**
	 * Loads the custom background from the private "profile" directory when backimage.JPEG exists
	 * there, otherwise the bundled k1 drawable. Both are decoded with sampling sized to
	 * screenWidth and screenHeight.
	 */
	final Bitmap loadBackgroundImage(){

		Bitmap backBitMap;
		ContextWrapper cw = new ContextWrapper(getApplicationContext());

		// getDir creates the directory when it is missing, so the mkdir below rarely has work to
		// do.
		File directory = cw.getDir("profile", Context.MODE_PRIVATE);

		if (!directory.exists()) {
			directory.mkdir();
		}

		File backFile = new File(directory, "backimage.JPEG");

		if(backFile.exists()) {
			backBitMap = BitmapUtils.decodeSampledFile(backFile, screenWidth, screenHeight);
		} else {
			backBitMap = BitmapUtils.decodeSampledResource(this, R.drawable.k1, screenWidth, screenHeight);
		}

		return backBitMap;
	}

	/**
	 * Reads the time-format preference as an integer string, defaulting to "0"; a non-numeric
	 * value makes parseInt throw NumberFormatException.
	 */
	public void updateDateTime() {
		int timeFormat = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString(getString(R.string.preferences_timeformat_key), "0"));
		// Set date text
		// Weekday, full month name and two-digit day, with a trailing space.
		SimpleDateFormat day = new SimpleDateFormat("EEEE, MMMM dd ");
		String date = day.format(new Date());
		dateText.setText(date);

		// Set time text
		if (timeFormat == 0) {
			SimpleDateFormat formatter = new SimpleDateFormat("hh:mm");
			Calendar now = Calendar.getInstance();
			timeText.setText("" + formatter.format(now.getTime()));
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
			Calendar now = Calendar.getInstance();
			timeText.setText("" + formatter.format(now.getTime()));
		}
	}

	/**
	 * With no SIM the no-SIM icon wins. Otherwise the level maps to bars: 15 and above gives 5, 10
	 * to 14 gives 4, 7 to 9 gives 3, 5 to 6 gives 2, and anything lower gives 1. For example, 12
	 * shows signalbar4. The telephonyManager field must already be set by setupLockscreen.
	 */
	public void setSignalIcon(View view, int signalLevel) {
		if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
			view.setBackgroundResource(R.drawable.nosim);
		} else {
			if (signalLevel >= 15) {
				view.setBackgroundResource(R.drawable.signalbar5);
			} else if (signalLevel >= 10 && signalLevel < 15) {
				view.setBackgroundResource(R.drawable.signalbar4);
			} else if (signalLevel >= 7 && signalLevel < 10) {
				view.setBackgroundResource(R.drawable.signalbar3);
			} else if (signalLevel >= 5 && signalLevel < 7) {
				view.setBackgroundResource(R.drawable.signalbar2);
			} else {
				view.setBackgroundResource(R.drawable.signalbar1);
			}
		}
	}

	/**
	 * Shows the network operator name from the telephony service; an empty name leaves the carrier
	 * text blank.
	 */
	public void updateOperatorName() {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operatorName = manager.getNetworkOperatorName();
		if (operatorName.length() > 0) {
			this.operatorText.setText("" + operatorName);
		} else {
			this.operatorText.setText("");
		}
	}

}

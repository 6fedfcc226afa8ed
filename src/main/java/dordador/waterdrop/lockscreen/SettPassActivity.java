/*
 * Runs the first step of choosing a four-digit PIN: it builds a keypad whose keys and four dot
 * views take their text color from the saved "Number_Color" preference, puts a wallpaper behind
 * the keypad and loads a native express ad. The pin string is the state that addDigit and
 * deleteDigit share, and each call redraws the dots so that the number of asterisks matches its
 * length. When the fourth digit arrives, the PIN goes to SettRePassActivity in the "PinV" extra,
 * where it is asked for again, and this screen finishes.
 */
package dordador.waterdrop.lockscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class SettPassActivity extends AppCompatActivity{
	
	Button backspaceButton;
	Button clearButton;
	Button digit0Button;
	Button digit1Button;
	Button digit2Button;
	Button digit3Button;
	Button digit4Button;
	Button digit5Button;
	Button digit6Button;
	Button digit7Button;
	Button digit8Button;
	Button digit9Button;
	/**
	 * Digits entered so far, in the order the keys were pressed; it starts empty and is handed on
	 * once it holds four characters.
	 */
	String pin="";
	private TextView promptText;
	private TextView dot1;
	private TextView dot2;
	private TextView dot3;
	private TextView dot4;
	NativeExpressAdView adView;
	/**
	 * Display size in pixels, overwritten in every onCreate before loadBackground reads it, so the
	 * 800 by 480 values hold only until then; being static, the last instance created sets them
	 * for all.
	 */
	public static int screenHeight = 800;
	public static int screenWidth = 480;
    private RelativeLayout keypadLayout;
    AppCstVar appState;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpascode);
		
		// The application object is cast to AppCstVar, which supplies the cached wallpaper bitmap
		// and the key frame resource; the cast throws ClassCastException if the application is of
		// another class.
		appState = ((AppCstVar)getApplicationContext());

        /** << Getting Screen Width and Height >> **/
		
	    Resources rs = getResources();
	    DisplayMetrics dm = rs.getDisplayMetrics();
        // These must be set before loadBackground runs, because it decodes the image to fit these
        // sizes.
        SettPassActivity.screenHeight = dm.heightPixels;
        SettPassActivity.screenWidth = dm.widthPixels;
		
        /** << Passcode Buttons Initiation >> **/
        
        backspaceButton = (Button)findViewById(R.id.pbtnD);
        clearButton = (Button)findViewById(R.id.pbtnC);
        digit0Button = (Button)findViewById(R.id.pbtn0);
        digit1Button = (Button)findViewById(R.id.pbtn1);
        digit2Button = (Button)findViewById(R.id.pbtn2);
        digit3Button = (Button)findViewById(R.id.pbtn3);
        digit4Button = (Button)findViewById(R.id.pbtn4);
        digit5Button = (Button)findViewById(R.id.pbtn5);
        digit6Button = (Button)findViewById(R.id.pbtn6);
        digit7Button = (Button)findViewById(R.id.pbtn7);
        digit8Button = (Button)findViewById(R.id.pbtn8);
        digit9Button = (Button)findViewById(R.id.pbtn9);
        
		// The preferences file is named after StartActivity.packageName and is the same file that
		// SettRePassActivity later writes the PIN into; getInt falls back to black when
		// "Number_Color" was never saved.
		SharedPreferences mPrefs = getSharedPreferences(StartActivity.packageName,MODE_PRIVATE);
		
		/** << Setting Color to Passcode Buttons >> **/
		
	    digit0Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        backspaceButton.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        clearButton.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit1Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit2Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit3Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
	    digit4Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit5Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit6Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit7Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit8Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit9Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        
        /** << Passcode (Ellipsis)Views Initiation >> **/
        
        dot1 = (TextView)findViewById(R.id.pspbtn1);
        dot2 = (TextView)findViewById(R.id.pspbtn2);
        dot3 = (TextView)findViewById(R.id.pspbtn3);
        dot4 = (TextView)findViewById(R.id.pspbtn4);
        
        
        /** << Setting Color to Passcode (Ellipsis)Views >> **/
        
        dot1.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        dot2.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        dot3.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        dot4.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        

		/** << Setting Background Image to Passcode Layout >> **/
        
        keypadLayout = (RelativeLayout)findViewById(R.id.pin_keypad);
        // A wallpaper bitmap already held by the application object is reused; only when there is
        // none is an image decoded from storage or from resources.
        if(appState.getWallpaperBitmap()!=null){
        	keypadLayout.setBackgroundDrawable(new BitmapDrawable(appState.getWallpaperBitmap()));
        }else{
			keypadLayout.setBackgroundDrawable(new BitmapDrawable(loadBackground()));
			}
		
        /** << Registering Listener to Passcode Buttons >> **/
        
         digit0Button.setOnClickListener(new PassPadDigit0Listener(this));
         digit1Button.setOnClickListener(new PassPadDigit1Listener(this));
         digit2Button.setOnClickListener(new PassPadDigit2Listener(this));
         digit3Button.setOnClickListener(new PassPadDigit3Listener(this));
         digit4Button.setOnClickListener(new PassPadDigit4Listener(this));
         digit5Button.setOnClickListener(new PassPadDigit5Listener(this));
         digit6Button.setOnClickListener(new PassPadDigit6Listener(this));
         digit7Button.setOnClickListener(new PassPadDigit7Listener(this));
         digit8Button.setOnClickListener(new PassPadDigit8Listener(this));
         digit9Button.setOnClickListener(new PassPadDigit9Listener(this));
         
         promptText = (TextView)findViewById(R.id.enter_passcode);
         backspaceButton.setOnClickListener(new PassPadBackspaceListener(this));
         
         new StartupTask(this).execute();

         /** << Creating Native Express AD View >> **/ 
         
         adView = (NativeExpressAdView)findViewById(R.id.adView);
         AdRequest adr = new AdRequest.Builder().build();
         adView.loadAd(adr); // Loading Ad into adView by an Ad Request
         adView.setAdListener(new PassAdListener(this)); 
	}

	
	/** << Function to add digits to the ellipsis field >>  **/

	
	void addDigit(int i)
    {
        // The prompt is reset on every key press, so any other message in that view is replaced as
        // soon as a digit is typed.
        promptText.setText(""+ getString(R.string.txt_enter_passcode));
  
        // Appending an int adds its decimal text; for example, pin "72" plus 5 gives "725", which
        // shows three asterisks below.
        pin = pin+i;
    	if(pin.length()==1){
       	dot1.setText("*");
       	dot2.setText("");
       	dot3.setText("");
       	dot4.setText("");
       }
       else if(pin.length()==2){
       	dot1.setText("*");
       	dot2.setText("*");
       	dot3.setText("");
       	dot4.setText("");
       }
       else if(pin.length()==3){
        	dot1.setText("*");
          	dot2.setText("*");
          	dot3.setText("*");
          	dot4.setText("");
       }
       else if(pin.length()==4){
        	dot1.setText("*");
          	dot2.setText("*");
          	dot3.setText("*");
          	dot4.setText("*");
		  // At four digits the PIN goes to the confirmation screen in the "PinV" extra, and
		  // finish() removes this screen so that Back does not return to a filled keypad.
		  Intent svcIntent=new Intent();
		  svcIntent.setClass(SettPassActivity.this, SettRePassActivity.class);
		  svcIntent.putExtra("PinV",pin);
		  startActivity(svcIntent);
		  finish();
       }
     
    }
	/** << Function to remove digits from the ellipsis field >>  **/

	
	void deleteDigit(int lenPin)
    {
		// The last character entered names the key whose frame background is restored before that
		// digit is dropped.
		String mPin = "";
		mPin = pin.substring(pin.length()-1);
		setKeyBackground(mPin);
		// lenPin is used as the length to trim: with pin "725" and lenPin 3, substring(0, 2)
		// leaves "72", and lenPin 2 leaves one digit.
		if(lenPin == 3){
			pin = pin.substring(0,lenPin-1);
		}
		else if(lenPin == 2){
			pin = pin.substring(0,lenPin-1);
		}
		else if(lenPin == 1){
			pin ="";	
		       	dot1.setText("");
		       	dot2.setText("");
		       	dot3.setText("");
		       	dot4.setText("");

		}
		
    	// The dots are then redrawn from the new length; an empty pin matches no branch and leaves
    	// them as they are.
    	if(pin.length()==1){
           	dot1.setText("*");
           	dot2.setText("");
           	dot3.setText("");
           	dot4.setText("");
           }
           else if(pin.length()==2){
           	dot1.setText("*");
           	dot2.setText("*");
           	dot3.setText("");
           	dot4.setText("");
           }
           else if(pin.length()==3){
            	dot1.setText("*");
              	dot2.setText("*");
              	dot3.setText("*");
              	dot4.setText("");
           }
           else if(pin.length()==4){
            	dot1.setText("*");
              	dot2.setText("*");
              	dot3.setText("*");
              	dot4.setText("*");
           }
    }
	
	/**
	 * Maps a character from "0" to "9" to its key and gives that key the frame drawable chosen in
	 * AppCstVar, clearing the old drawable before setting the resource; any other string changes
	 * no key.
	 */
	private void setKeyBackground(String bPin) {
		if(bPin.equalsIgnoreCase("0"))
		{
			digit0Button.setBackgroundDrawable(null);
			digit0Button.setBackgroundResource(appState.getFrameResId());
		}
		else if(bPin.equalsIgnoreCase("1"))
		{
			digit1Button.setBackgroundDrawable(null);
			digit1Button.setBackgroundResource(appState.getFrameResId());
		}
		else if(bPin.equalsIgnoreCase("2"))
		{
			digit2Button.setBackgroundDrawable(null);
			digit2Button.setBackgroundResource(appState.getFrameResId());
		}
		else if(bPin.equalsIgnoreCase("3"))
		{
			digit3Button.setBackgroundDrawable(null);
			digit3Button.setBackgroundResource(appState.getFrameResId());
		}
		else if(bPin.equalsIgnoreCase("4"))
		{
			digit4Button.setBackgroundDrawable(null);
			digit4Button.setBackgroundResource(appState.getFrameResId());
		}
		else if(bPin.equalsIgnoreCase("5"))
		{
			digit5Button.setBackgroundDrawable(null);
			digit5Button.setBackgroundResource(appState.getFrameResId());
		}
		else if(bPin.equalsIgnoreCase("6"))
		{
			digit6Button.setBackgroundDrawable(null);
			digit6Button.setBackgroundResource(appState.getFrameResId());
		}
		else if(bPin.equalsIgnoreCase("7"))
		{
			digit7Button.setBackgroundDrawable(null);
			digit7Button.setBackgroundResource(appState.getFrameResId());
		}
		else if(bPin.equalsIgnoreCase("8"))
		{
			digit8Button.setBackgroundDrawable(null);
			digit8Button.setBackgroundResource(appState.getFrameResId());
		}
		else if(bPin.equalsIgnoreCase("9"))
		{
			digit9Button.setBackgroundDrawable(null);
			digit9Button.setBackgroundResource(appState.getFrameResId());
		}
	}
	
	 /**
	  * Looks for a file named backimage.JPEG in a folder named after the package on external
	  * storage, such as "<external>/<package>/backimage.JPEG", and decodes it sampled toward the
	  * stored screen size; if the file is absent, the bundled k1 drawable is decoded at the same
	  * size.
	  */
	 private Bitmap loadBackground(){
			Bitmap bmp = null;
			String pName = getPackageName();
			File sd = Environment.getExternalStorageDirectory();
			String imgPath =  sd + "/" + pName + "/" + "backimage.JPEG"; 
			File file = new File(imgPath);
			if (file.exists()) {
				bmp = BitmapUtils.decodeSampledFile(file, screenWidth, screenHeight);
			}
			else
			{
				bmp = BitmapUtils.decodeSampledResource(this,R.drawable.k1, screenWidth, screenHeight);
			}
			return bmp;
		}
	
	@Override
	protected void onDestroy() {
		adView.destroy(); // Destroying Ad loaded to adView
		super.onDestroy();
	}
	
	
	/**
	 * onPause and onResume only call the superclass; the ad view is not paused or resumed with
	 * them.
	 */
	@Override
    public void onPause()
	{
        super.onPause(); 
    } 
	
	@Override
    public void onResume()
	{
		super.onResume();
	} 

}

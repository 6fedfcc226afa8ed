/*
 * Runs the second step of choosing a PIN: it takes the first entry from the "PinV" extra and asks
 * for the same four digits again on a keypad styled like the first screen. confirmPin collects the
 * new digits, and the dot views mirror its length. When the fourth digit arrives, addDigit
 * compares the two entries. A match saves the PIN under "PinValue" in the shared preferences and
 * opens a backup dialog, while a mismatch empties the entry, shows a try-again prompt and starts
 * RetryTask again.
 */
package dordador.waterdrop.lockscreen;

import android.app.AlertDialog;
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

public class SettRePassActivity extends AppCompatActivity{
	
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
	 * Digits typed on this screen; they are compared with firstPin once four are present and reset
	 * to empty after a mismatch.
	 */
	String confirmPin="";
	/**
	 * The PIN from the first screen; it keeps its empty default when the activity is started
	 * without extras.
	 */
	private String firstPin = "";
	private TextView promptText;
	private TextView dot1;
	private TextView dot2;
	private TextView dot3;
	private TextView dot4;
	NativeExpressAdView adView;
    private RelativeLayout keypadLayout;
	/**
	 * Display size in pixels, written in onCreate before loadBackground decodes to it; these
	 * static fields are separate from those in SettPassActivity.
	 */
	public static int screenHeight = 800;
	public static int screenWidth = 480;
    AppCstVar appState;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repascode);
		
		appState = ((AppCstVar)getApplicationContext());

		
	    Resources rs = getResources();
	    DisplayMetrics dm = rs.getDisplayMetrics();
        SettRePassActivity.screenHeight = dm.heightPixels;
        SettRePassActivity.screenWidth = dm.widthPixels;
        
        Bundle extras = getIntent().getExtras(); 
		// If the intent carries no extras, firstPin stays empty and no four-digit entry can equal
		// it.
		if(extras !=null)
		{
			firstPin= extras.getString("PinV");

		}

        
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
        
        // This is the same preferences file the PIN is written to after a match; "Number_Color"
        // defaults to black when unset.
        SharedPreferences mPrefs = getSharedPreferences(StartActivity.packageName,MODE_PRIVATE);
        
	    digit0Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        clearButton.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        backspaceButton.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit1Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit2Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit3Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
	    digit4Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit5Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit6Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit7Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit8Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        digit9Button.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        
        
        dot1 = (TextView)findViewById(R.id.pspbtn1);
        dot2 = (TextView)findViewById(R.id.pspbtn2);
        dot3 = (TextView)findViewById(R.id.pspbtn3);
        dot4 = (TextView)findViewById(R.id.pspbtn4);
        
        
        dot1.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        dot2.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        dot3.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        dot4.setTextColor(mPrefs.getInt("Number_Color",Color.BLACK));
        

        
        keypadLayout = (RelativeLayout)findViewById(R.id.pin_keypad);
        // The wallpaper bitmap cached in the application object is preferred, and one is decoded
        // only when it is absent.
        if(appState.getWallpaperBitmap()!=null){
        	keypadLayout.setBackgroundDrawable(new BitmapDrawable(appState.getWallpaperBitmap()));
        }else{
			keypadLayout.setBackgroundDrawable(new BitmapDrawable(loadBackground()));
			}
		

        
         digit0Button.setOnClickListener(new RePassPadDigit0Listener(this));
         digit1Button.setOnClickListener(new RePassPadDigit1Listener(this));
         digit2Button.setOnClickListener(new RePassPadDigit2Listener(this));
         digit3Button.setOnClickListener(new RePassPadDigit3Listener(this));
         digit4Button.setOnClickListener(new RePassPadDigit4Listener(this));
         digit5Button.setOnClickListener(new RePassPadDigit5Listener(this));
         digit6Button.setOnClickListener(new RePassPadDigit6Listener(this));
         digit7Button.setOnClickListener(new RePassPadDigit7Listener(this));
         digit8Button.setOnClickListener(new RePassPadDigit8Listener(this));
         digit9Button.setOnClickListener(new RePassPadDigit9Listener(this));
    
         adView = (NativeExpressAdView)findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder().build();
 	     adView.loadAd(adRequest); 
 	     adView.setAdListener(new RePassAdListener(this));
         promptText = (TextView)findViewById(R.id.enter_passcode);
         // The prompt starts with the re-enter text before any digit is typed.
         promptText.setText(""+ getString(R.string.txt_reenter_passcode));
         backspaceButton.setOnClickListener(new RePassPadBackspaceListener(this));
         

         new RetryTask(this).execute();
         
         }

	
	void addDigit(int i)
    {
        // Setting the text again on every digit replaces the try-again message as soon as typing
        // resumes after a mismatch.
        promptText.setText(""+ getString(R.string.txt_reenter_passcode));
        // Each int is appended as its decimal text; for example, "4" plus 9 gives "49", which
        // shows two asterisks.
        confirmPin = confirmPin+i;
    	if(confirmPin.length()==1){
       	dot1.setText("*");
       	dot2.setText("");
       	dot3.setText("");
       	dot4.setText("");
       }
       else if(confirmPin.length()==2){
       	dot1.setText("*");
       	dot2.setText("*");
       	dot3.setText("");
       	dot4.setText("");
       }
       else if(confirmPin.length()==3){
        	dot1.setText("*");
          	dot2.setText("*");
          	dot3.setText("*");
          	dot4.setText("");
       }
       else if(confirmPin.length()==4){
    	   dot1.setText("*");
    	   dot2.setText("*");
    	   dot3.setText("*");
    	   dot4.setText("*");
    	   // Both strings hold only digits, so the case-insensitive test works as plain equality:
    	   // "1234" against "1234" matches, while "1243" does not.
    	   if(confirmPin.equalsIgnoreCase(firstPin)){
    		   SharedPreferences mPrefs = getSharedPreferences(StartActivity.packageName,MODE_PRIVATE);
    		   // commit() writes synchronously, so "PinValue" is stored before the backup dialog
    		   // appears.
    		   SharedPreferences.Editor mEditor = mPrefs.edit();
					mEditor.putString("PinValue",""+ firstPin);
					mEditor.commit();
					// setCancelable(false) is applied to both the builder and the created dialog,
					// so Back and outside taps do not close it; it is left only through Cancel or
					// OK, which are handled by BackupCancelListener and BackupOkListener.
					AlertDialog.Builder builder=new AlertDialog.Builder(this);

					builder.setTitle("Backup your password");
					builder.setMessage(getString(R.string.txt_backupPin_summ)).setCancelable(false).setNegativeButton("Cancel", new BackupCancelListener(this))
					.setPositiveButton("OK", new BackupOkListener(this));
					AlertDialog alertDialog = builder.create();
					alertDialog.setCancelable(false);
					alertDialog.show(); 
					// The dialog buttons exist only after show(), so they are fetched here;
					// BUTTON1 and BUTTON2 are the positive and negative slots, and the null checks
					// skip tinting a missing one.
					final Button bPos = alertDialog.getButton(AlertDialog.BUTTON1);
					final Button bNeg = alertDialog.getButton(AlertDialog.BUTTON2);
					if(bPos != null)
					{
						bPos.setTextColor(Color.RED);
					}
					if(bNeg!= null)
					{
					    bNeg.setTextColor(Color.RED);

					}
    	   }
    	   else{
    		   // On a mismatch, the dots and confirmPin are emptied so that the next four digits
    		   // start a fresh comparison against the same firstPin.
    		   dot1.setText("");
    		   dot2.setText("");
    		   dot3.setText("");
    		   dot4.setText("");
    		   promptText.setText(""+ getString(R.string.txt_passcode_tryagain));
    		   confirmPin="";
    		   // A new RetryTask runs, as it does in onCreate, each time an entry fails.
    		   new RetryTask(this).execute();
    	   }
				}
			}

	
	
	void deleteDigit(int lenPin)
    {
		// The final character selects the key whose frame background is restored before that digit
		// is removed.
		String mPin = "";
		mPin = confirmPin.substring(confirmPin.length()-1);
		setKeyBackground(mPin);
		// lenPin is used as the length being trimmed: confirmPin "491" with lenPin 3 becomes "49",
		// and lenPin 2 leaves one digit.
		if(lenPin == 3){
			confirmPin = confirmPin.substring(0,lenPin-1);
		}
		else if(lenPin == 2){
			confirmPin = confirmPin.substring(0,lenPin-1);
		}
		else if(lenPin == 1){
			confirmPin ="";
		       	dot1.setText("");
		       	dot2.setText("");
		       	dot3.setText("");
		       	dot4.setText("");

		}
		
    	// The dots are redrawn from the new length; an empty string matches no branch.
    	if(confirmPin.length()==1){
           	dot1.setText("*");
           	dot2.setText("");
           	dot3.setText("");
           	dot4.setText("");
           }
           else if(confirmPin.length()==2){
           	dot1.setText("*");
           	dot2.setText("*");
           	dot3.setText("");
           	dot4.setText("");
           }
           else if(confirmPin.length()==3){
            	dot1.setText("*");
              	dot2.setText("*");
              	dot3.setText("*");
              	dot4.setText("");
           }
           else if(confirmPin.length()==4){
            	dot1.setText("*");
              	dot2.setText("*");
              	dot3.setText("*");
              	dot4.setText("*");
           }
    }
	
	
	/**
	 * Gives the key for a character from "0" to "9" the frame drawable from AppCstVar, clearing
	 * the old drawable first; any other string leaves every key unchanged.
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
	  * Decodes "<external>/<package>/backimage.JPEG" sampled toward the stored screen size when
	  * that file exists, and otherwise decodes the bundled k1 drawable at the same size.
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
		// Releases the ad view when the activity is destroyed; this class has no pause or resume
		// overrides, so the ad view is only loaded and destroyed here.
		adView.destroy();
		super.onDestroy();
	}
	
	

}

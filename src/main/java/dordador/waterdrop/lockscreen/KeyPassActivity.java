/*
 * Collects the first entry of a new four-digit passcode. Digit keys feed appendDigit and the
 * backspace key feeds deleteDigit, each through its own listener object. Each digit is kept in the
 * passcode string, and the four dot views are redrawn from its length after every change. When the
 * fourth digit arrives, the passcode is handed to KeyRePassActivity as the "PinV" extra and this
 * screen finishes, so confirmation happens there. onCreate must run first, because it binds the
 * views, reads the application object used for key frames and sets the screen size that background
 * decoding uses.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;

public class KeyPassActivity extends AppCompatActivity {
    /**
     * These are static, so every instance shares them. The 800 by 480 defaults apply only until
     * onCreate copies the real display metrics in, before loadBackground reads them.
     */
    public static int screenHeight = 800;
    public static int screenWidth = 480;
    /**
     * Application object cast in onCreate. resetKeyBackground asks it for the frame drawable, and
     * onCreate asks it for a wallpaper bitmap.
     */
    AppCstVar app;
    Button deleteButton;
    Button clearButton;
    Button button0;
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;
    Button button8;
    Button button9;
    private TextView dot1;
    private TextView dot2;
    private TextView dot3;
    private TextView dot4;
    NativeExpressAdView adView;
    private RelativeLayout keypadLayout;
    private TextView enterPasscodeText;
    /**
     * Digits entered so far, in order. Its length decides which dots show a star, it grows by one
     * character per appendDigit call, and it is passed on once it holds four.
     */
    String passcode = "";

    /**
     * Removes the last digit, where position is the current passcode length, then restores the key
     * frame and redraws the dots. For "123" with position 3, substring(0, 2) leaves "12" and the
     * first two dots show stars. Position 1 empties the string and clears all dots. The passcode
     * must not be empty, since substring(length - 1) runs first.
     */
    void deleteDigit(int position) {
        // The last character is read before trimming so its key can be re-framed. Reading it after
        // the substring would reset the wrong key.
        String tempPass = passcode.substring(passcode.length()-1);
        resetKeyBackground(tempPass);
        if (position == 3) {
            passcode = passcode.substring(0, position - 1);
        } else if (position == 2) {
            passcode = passcode.substring(0, position - 1);
        } else if (position == 1) {
            passcode = "";
            dot1.setText("");
            dot2.setText("");
            dot3.setText("");
            dot4.setText("");
        }

        // The dots are redrawn from the new length so the display matches the string whichever
        // branch above ran; length 0 matches none because position 1 already cleared them.
        if (passcode.length() == 1) {
            dot1.setText("*");
            dot2.setText("");
            dot3.setText("");
            dot4.setText("");
        } else if (passcode.length() == 2) {
            dot1.setText("*");
            dot2.setText("*");
            dot3.setText("");
            dot4.setText("");

        } else if (passcode.length() == 3) {
            dot1.setText("*");
            dot2.setText("*");
            dot3.setText("*");
            dot4.setText("");

        } else if (passcode.length() == 4) {
            dot1.setText("*");
            dot2.setText("*");
            dot3.setText("*");
            dot4.setText("*");
        }
    }

    /**
     * Puts the application's frame resource back on the key whose digit is given; any other string
     * leaves every key unchanged. The old drawable is cleared before the frame is set, and
     * equalsIgnoreCase acts as equals on digits.
     */
    private void resetKeyBackground(String num) {
        if(num.equalsIgnoreCase("0")){
            button0.setBackgroundDrawable(null);
            button0.setBackgroundResource(app.getFrameResId());
        }else if(num.equalsIgnoreCase("1")){
            button1.setBackgroundDrawable(null);
            button1.setBackgroundResource(app.getFrameResId());
        }else if(num.equalsIgnoreCase("2")){
            button2.setBackgroundDrawable(null);
            button2.setBackgroundResource(app.getFrameResId());
        }else if(num.equalsIgnoreCase("3")){
            button3.setBackgroundDrawable(null);
            button3.setBackgroundResource(app.getFrameResId());
        }else if(num.equalsIgnoreCase("4")){
            button4.setBackgroundDrawable(null);
            button4.setBackgroundResource(app.getFrameResId());
        }else if(num.equalsIgnoreCase("5")){
            button5.setBackgroundDrawable(null);
            button5.setBackgroundResource(app.getFrameResId());
        }else if(num.equalsIgnoreCase("6")){
            button6.setBackgroundDrawable(null);
            button6.setBackgroundResource(app.getFrameResId());
        }else if(num.equalsIgnoreCase("7")){
            button7.setBackgroundDrawable(null);
            button7.setBackgroundResource(app.getFrameResId());
        }else if(num.equalsIgnoreCase("8")){
            button8.setBackgroundDrawable(null);
            button8.setBackgroundResource(app.getFrameResId());
        }else if(num.equalsIgnoreCase("9")){
            button9.setBackgroundDrawable(null);
            button9.setBackgroundResource(app.getFrameResId());
        }
    }

    void appendDigit(int digit) {
        // The prompt is rewritten on every digit, which restores the normal text whatever was
        // shown before.
        enterPasscodeText.setText(""+getString(R.string.txt_enter_passcode));
        StringBuilder sb = new StringBuilder();
        sb.append(this.passcode);
        // StringBuilder.append(int) adds the decimal digit, so appending 7 to "12" gives "127".
        sb.append(digit);
        this.passcode = sb.toString();
        if (this.passcode.length() == 1) {
            this.dot1.setText("*");
            this.dot2.setText("");
            this.dot3.setText("");
            this.dot4.setText("");
        } else if (this.passcode.length() == 2) {
            this.dot1.setText("*");
            this.dot2.setText("*");
            this.dot3.setText("");
            this.dot4.setText("");
        } else if (this.passcode.length() == 3) {
            this.dot1.setText("*");
            this.dot2.setText("*");
            this.dot3.setText("*");
            this.dot4.setText("");
        } else if (this.passcode.length() == 4) {
            dot1.setText("*");
            dot2.setText("*");
            dot3.setText("*");
            dot4.setText("*");
            // At four digits the entry is complete. The next screen receives it under "PinV", and
            // finish() removes this screen from the back stack.
            Intent pinIntent = new Intent();
            pinIntent.setClass(KeyPassActivity.this, KeyRePassActivity.class);
            pinIntent.putExtra("PinV", this.passcode);
            KeyPassActivity.this.startActivity(pinIntent);
            finish();
        }

    }

    /**
     * Uses backimage.JPEG from a folder named after the package on external storage when that file
     * exists, otherwise the bundled k1 drawable. Both paths decode through BitmapUtils at
     * screenWidth by screenHeight, so onCreate must set those first.
     */
    private Bitmap loadBackground() {
        Bitmap bmp = null;
        String packageName = getPackageName();
        File imgFile = new  File(Environment.getExternalStorageDirectory() +"/"+packageName+"/backimage.JPEG");
        if(imgFile.exists()){
            bmp = BitmapUtils.decodeSampledFile(imgFile, screenWidth, screenHeight);
        } else {
            bmp = BitmapUtils.decodeSampledResource(this, R.drawable.k1, screenWidth, screenHeight);
        }
        return bmp;
    }

    @Override
    public void onBackPressed() {
        // Leaving is allowed only once four digits are in. With fewer, a toast asks the user to
        // set the passcode first and the screen stays.
        if(passcode.length()>=4 ){
            finish();
        }
        else{
            Toast.makeText(this, "Please Set Password first", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpascode);
        // The application must be an AppCstVar, or this cast throws ClassCastException.
        app = (AppCstVar) getApplicationContext();

        // Display size is stored before the background is decoded below, since loadBackground
        // samples to these values.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        deleteButton = (Button) findViewById(R.id.pbtnD);
        clearButton = (Button) findViewById(R.id.pbtnC);
        button0 = (Button) findViewById(R.id.pbtn0);
        button1 = (Button) findViewById(R.id.pbtn1);
        button2 = (Button) findViewById(R.id.pbtn2);
        button3 = (Button) findViewById(R.id.pbtn3);
        button4 = (Button) findViewById(R.id.pbtn4);
        button5 = (Button) findViewById(R.id.pbtn5);
        button6 = (Button) findViewById(R.id.pbtn6);
        button7 = (Button) findViewById(R.id.pbtn7);
        button8 = (Button) findViewById(R.id.pbtn8);
        button9 = (Button) findViewById(R.id.pbtn9);

        // Number_Color is read for each view with black as the default, so keys, backspace, clear
        // and dots all share one text color.
        SharedPreferences sharedpreferences = getSharedPreferences(
                StartActivity.packageName, Context.MODE_PRIVATE);
        button0.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        deleteButton.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        clearButton.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        button1.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        button2.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        button3.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        button4.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        button5.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        button6.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        button7.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        button8.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        button9.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));


        dot1 = (TextView) findViewById(R.id.pspbtn1);
        dot2 = (TextView) findViewById(R.id.pspbtn2);
        dot3 = (TextView) findViewById(R.id.pspbtn3);
        dot4 = (TextView) findViewById(R.id.pspbtn4);
        dot1.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        dot2.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        dot3.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        dot4.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));

        keypadLayout = (RelativeLayout) findViewById(R.id.pin_keypad);
        // The application's wallpaper bitmap is used when one is set. Otherwise the image comes
        // from storage or resources.
        if (app.getWallpaperBitmap() != null) {
            keypadLayout.setBackgroundDrawable(new BitmapDrawable(app.getWallpaperBitmap()));
        } else {
            keypadLayout.setBackgroundDrawable(new BitmapDrawable(loadBackground()));
        }

        // Each digit key gets its own listener object holding this activity; the backspace key is
        // wired further down.
        button0.setOnClickListener(new KeyPadZeroClickListener(this));
        button1.setOnClickListener(new KeyPassDigit1Listener(this));
        button2.setOnClickListener(new KeyPassDigit2Listener(this));
        button3.setOnClickListener(new KeyPassDigit3Listener(this));
        button4.setOnClickListener(new KeyPassDigit4Listener(this));
        button5.setOnClickListener(new KeyPassDigit5Listener(this));
        button6.setOnClickListener(new KeyPassDigit6Listener(this));
        button7.setOnClickListener(new KeyPassDigit7Listener(this));
        button8.setOnClickListener(new KeyPassDigit8Listener(this));
        button9.setOnClickListener(new KeyPadNineClickListener(this));

        // Bound before onCreate returns, so it is set before any click can reach appendDigit,
        // which writes to it.
        enterPasscodeText = (TextView) findViewById(R.id.enter_passcode);
        deleteButton.setOnClickListener(new KeyPassBackspaceClickListener(this));
        // Started only after all views and listeners are bound, with this activity passed in.
        KeyPassResetTask keyPassResetTask = new KeyPassResetTask(KeyPassActivity.this);
        keyPassResetTask.execute();

        // The ad request is built with default options, and the listener is attached after loading
        // starts.
        adView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new KeyPassAdLoadedListener(this));

    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity's own teardown runs.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * onPause and onResume only call through to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



}

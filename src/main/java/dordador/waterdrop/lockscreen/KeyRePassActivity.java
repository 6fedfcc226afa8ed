/*
 * Takes the second entry of a new four-digit passcode and compares it with the first, which
 * arrives from KeyPassActivity as the "PinV" extra. Digit keys call appendDigit and the backspace
 * key calls removeDigit through separate listener objects, both keeping the passcode string and
 * four dot views in step. On a match the code is stored as "PinValue" in the package-named
 * preferences and a non-cancelable backup dialog follows. On a mismatch the entry is cleared and a
 * try-again prompt shown. onCreate must run first to read the extra, bind views and set the screen
 * size used for decoding.
 */
package dordador.waterdrop.lockscreen;

import android.app.AlertDialog;
import android.content.Context;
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

public class KeyRePassActivity extends AppCompatActivity {
    /**
     * Static and shared by every instance. The defaults stand only until onCreate copies the
     * display metrics in, which loadBackground relies on.
     */
    public static int screenHeight = 800;
    public static int screenWidth = 480;
    /**
     * Application object cast in onCreate; it supplies the key frame resource and an optional
     * wallpaper bitmap.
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
    /**
     * First entry taken from the "PinV" extra in onCreate; it keeps its initial value when the
     * intent carries no extras.
     */
    private String pinFirst = "";
    private TextView enterPasscodeText;
    /**
     * Digits of the confirming entry so far. It is emptied after a mismatch so typing starts again
     * from the first digit.
     */
    String passcode = "";

    /**
     * Drops the last digit, with position as the current length, after restoring that digit's key
     * frame. For "58" with position 2, substring(0, 1) leaves "5" and only the first dot keeps its
     * star. Position 1 empties the string and clears all dots. The last character is read before
     * trimming, so the passcode must not be empty.
     */
    void removeDigit(int position) {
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

        // Redraws the dots from the trimmed length. Length 0 matches no branch because position 1
        // already cleared them.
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
     * Restores the application's frame resource on the key matching the given digit, clearing the
     * old drawable first. Strings other than a single digit change nothing.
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
        // Setting the re-enter prompt on each digit replaces the try-again text left by an earlier
        // mismatch as soon as typing resumes.
        enterPasscodeText.setText(""+getString(R.string.txt_reenter_passcode));
        StringBuilder passBuiler = new StringBuilder();
        passBuiler.append(this.passcode);
        passBuiler.append(digit);
        this.passcode = passBuiler.toString();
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

            // The comparison ignores case, which makes no difference for digit strings. With
            // pinFirst "1234", typing 1, 2, 3, 4 takes this branch, while 1, 2, 3, 5 goes to the
            // mismatch branch.
            if (passcode.equalsIgnoreCase(pinFirst)) {
                // commit() writes synchronously, so the new passcode is stored before the dialog
                // appears.
                SharedPreferences prefs = getSharedPreferences(StartActivity.packageName, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("PinValue", "" + pinFirst);
                prefsEditor.commit();

                // Back and outside taps cannot dismiss the dialog, so the user must pick Cancel or
                // OK. Each button's listener receives this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Backup your password");
                builder
                        .setMessage(getString(R.string.txt_backupPin_summ))
                        .setCancelable(false)
                        .setNegativeButton("Cancel",new KeyRePassExitListener(this))
                        .setPositiveButton("OK",new KeyRePassEmailListener(this));

                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.show();

                // getButton returns the buttons only after show() has built the dialog, so the
                // colors are applied here. The null checks skip a button that is not there.
                final Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                final Button negative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (positive != null) {
                    positive.setTextColor(Color.RED);
                }
                if (negative != null){
                    negative.setTextColor(Color.RED);
                }
            } else {
                // Mismatch: dots are cleared, the try-again prompt is shown and the passcode is
                // emptied, then a new reset task starts with this activity. pinFirst is kept, so
                // only the confirmation is retried.
                dot1.setText("");
                dot2.setText("");
                dot3.setText("");
                dot4.setText("");
                enterPasscodeText.setText(""+getString(R.string.txt_passcode_tryagain));
                passcode = "";
                KeyRePassResetTask keyRePassResetTask = new KeyRePassResetTask(KeyRePassActivity.this);
                keyRePassResetTask.execute();

            }
        }

    }

    /**
     * Uses backimage.JPEG from the package-named folder on external storage when present, else the
     * bundled k1 drawable. Both are decoded at screenWidth by screenHeight, so the display size
     * must be set first.
     */
    private Bitmap loadBackground() {
        Bitmap bmp = null;
        String packageName = getPackageName();
        File imgFile = new File(Environment.getExternalStorageDirectory() + "/" + packageName + "/backimage.JPEG");
        if (imgFile.exists()) {
            bmp = BitmapUtils.decodeSampledFile(imgFile, screenWidth, screenHeight);
        } else {
            bmp = BitmapUtils.decodeSampledResource(this, R.drawable.k1, screenWidth, screenHeight);
        }
        return bmp;
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen only when pinFirst is longer than four characters. Otherwise a
        // toast asks for the correct password and the screen stays.
        if(pinFirst.length()>4){
            finish();
        }
        else {
            Toast.makeText(this,"Please Re enter correct Password ",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repascode);
        // The application must be an AppCstVar, or this cast throws ClassCastException.
        app = (AppCstVar) getApplicationContext();

        // Display size is stored before loadBackground runs below, since it samples to these
        // values.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // "PinV" is written by KeyPassActivity.appendDigit when the first entry reaches four digits.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pinFirst = bundle.getString("PinV");
        }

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

        // Number_Color is read for each view with black as the default, so keys, clear, backspace
        // and dots share one text color.
        SharedPreferences sharedpreferences = getSharedPreferences(
                StartActivity.packageName, Context.MODE_PRIVATE);
        button0.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        clearButton.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
        deleteButton.setTextColor(sharedpreferences.getInt("Number_Color", Color.BLACK));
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
        // The wallpaper bitmap is used when one is set. Otherwise the background comes from
        // storage or resources.
        if (app.getWallpaperBitmap() != null) {
            keypadLayout.setBackgroundDrawable(new BitmapDrawable(app.getWallpaperBitmap()));
        } else {
            keypadLayout.setBackgroundDrawable(new BitmapDrawable(loadBackground()));
        }

        // Each digit key gets its own listener object holding this activity; backspace is wired
        // after the prompt view is bound.
        button0.setOnClickListener(new KeyRePassDigit0Listener(this));
        button1.setOnClickListener(new KeyRePassDigit1Listener(this));
        button2.setOnClickListener(new KeyRePassDigit2Listener(this));
        button3.setOnClickListener(new KeyRePassDigit3Listener(this));
        button4.setOnClickListener(new KeyRePassDigit4Listener(this));
        button5.setOnClickListener(new KeyRePassDigit5Listener(this));
        button6.setOnClickListener(new KeyRePassDigit6Listener(this));
        button7.setOnClickListener(new KeyRePassDigit7Listener(this));
        button8.setOnClickListener(new KeyRePassDigit8Listener(this));
        button9.setOnClickListener(new KeyRePassDigit9Listener(this));

        enterPasscodeText = (TextView) findViewById(R.id.enter_passcode);
        // The prompt is set at once because this screen opens in the confirmation step, before any
        // digit reaches appendDigit.
        enterPasscodeText.setText(""+getString(R.string.txt_reenter_passcode));

        deleteButton.setOnClickListener(new KeyRePassDeleteListener(this));
        // Started only after views and listeners are bound; a mismatch in appendDigit starts
        // another instance.
        KeyRePassResetTask keyRePassResetTask = new KeyRePassResetTask(KeyRePassActivity.this);
        keyRePassResetTask.execute();

        // The ad request uses default options, and the listener is attached after loading starts.
        adView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new KeyRePassAdListener(this));

    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity's own teardown runs.
        adView.destroy();
        super.onDestroy();
    }


}

/*
 * Runs a full-screen rating page. onCreate applies the stored or system language, forces the
 * no-title full-screen window, and reads the "fromHome" extra. That extra decides whether leaving
 * the page starts MainActivity or just finishes it. A smiley listener stores a 1–5 value in the
 * static rating, while the positive button decides by the RatingBar value. Zero asks for feedback,
 * a value below 4.5 thanks the user and leaves, and 4.5 or more opens the store page and records
 * "isRated" in "myPrefs". onPause finishes the activity, so any move away ends the page.
 */
package newwave.videomaker.statusmaker.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.hsalf.smilerating.SmileRating;

import java.util.Locale;

import newwave.videomaker.statusmaker.AppOpenManager;

public class RateMe extends AppCompatActivity {
   /**
    * This is the value the positive button checks; it is separate from the smiley selection.
    */
   RatingBar ratingBar;

    SharedPreferences myPrefs;
    SharedPreferences.  Editor prefsEditor;

    Button positiveButton;
    ImageView closeButton;
    /**
     * Static, so it is shared by every instance. The smiley listener sets it, and the close button
     * resets it to 0.
     */
    public static int rating;

    /**
     * Written as a side effect each time getDeviceName runs.
     */
    public static String deviceManufacturer;
    public static String deviceModel;
    /**
     * Set from the "fromHome" intent extra, and false when the extra is missing. It chooses
     * between starting MainActivity and finish() on every exit path.
     */
    boolean fromHome=false;
    SharedPreferences langPrefs;
    private boolean languageSelected;
    String systemLanguage;
    String savedLanguage = "";



    /**
     * Uppercases the first letter of each word split by whitespace and leaves every other
     * character as it is. The flag is set at the start and after each whitespace character, and it
     * is cleared only when a letter is uppercased, so leading digits or symbols do not use it up.
     * Example: "abc x1" gives "Abc X1", and "9abc" gives "9Abc". TextUtils.isEmpty is true for
     * both null and "", and either is returned unchanged.
     */
    private static String capitalizeWords(String str){
        if(TextUtils.isEmpty(str)){
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder mySb = new StringBuilder();

        for(char c : arr)
        {
            if (capitalizeNext && Character.isLetter(c))
            {
                mySb.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            }

            if(Character.isWhitespace(c))
            {
                capitalizeNext = true;
            }

            mySb.append(c);
        }

        return mySb.toString();
    }



    /**
     * The startsWith check is case-sensitive and avoids repeating the brand. Example: manufacturer
     * "abc" with model "abc x1" gives "Abc X1". Manufacturer "abc" with model "Z9" gives "Abc Z9",
     * and in that branch the model is not capitalized.
     */
    public static String getDeviceName() {
        deviceManufacturer = Build.MANUFACTURER;


        deviceModel = Build.MODEL;
        if (deviceModel.startsWith(deviceManufacturer)) {
            return capitalizeWords(deviceModel);
        } else {

            return capitalizeWords(deviceManufacturer)
                    + " " + deviceModel ;
        }
    }

    /**
     * Looks up this package's own info. A NameNotFoundException is printed and not rethrown, so
     * onCreate carries on.
     */
    @SuppressLint({"SetTextI18n"})
    private void readPackageInfo() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appVersionName = pInfo.versionName;
            int appVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same locale switch as the other activities. It must run before setContentView for the layout
     * to use the new language.
     */
    private void setAppLocale(String language_code) {
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        android.content.res.Configuration conf = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(language_code.toLowerCase())); // API 17+ only.
        } else {
            conf.locale = new Locale(language_code.toLowerCase());
        }
        resources.updateConfiguration(conf, dm);
    }

    /**
     * With fromHome set, this starts MainActivity instead of finishing. This page is then paused,
     * and onPause finishes it.
     */
    @Override
    public void onBackPressed() {
        if(fromHome){
            Intent goToMain= new Intent(RateMe.this,MainActivity.class);
            startActivity(goToMain);
        }else{
            finish();
        }

    }

    @SuppressLint({"SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.langPrefs = getSharedPreferences("LanguagePref", MODE_PRIVATE);
        this.languageSelected = langPrefs.getBoolean("selectedlan", false);
        savedLanguage = langPrefs.getString("language", "");
        systemLanguage = Locale.getDefault().getLanguage();
        String locale;
        // Whenever the selection flag is set, the result is the saved code; otherwise it is the
        // system code.
        if (languageSelected) {

            if (savedLanguage.equals(systemLanguage)) {
                locale = systemLanguage;
            } else {
                locale = savedLanguage;

            }
        } else {
            locale = systemLanguage;
        }
        setAppLocale(locale);


        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rateme);
        // On API 26 and higher no orientation is requested; below that the page is locked to
        // portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        } else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        fromHome=getIntent().getBooleanExtra("fromHome",false);
        closeButton = findViewById(R.id.closeUninstall_uninstalled);
        positiveButton = findViewById(R.id.dialog_rating_button_positive);
        // The "myPrefs" editor here receives "isRated" on both store paths of the positive button.
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        prefsEditor = myPrefs.edit();

        getDeviceName();

        readPackageInfo();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the shared rating before leaving, so the next open starts from 0.
                rating = 0;
                if (fromHome) {
                    Intent goToMain = new Intent(RateMe.this, MainActivity.class);
                    startActivity(goToMain);
                } else {
                    finish();
                }
            }
        });

        PackageManager packageManager = getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        // Falls back to "(unknown)" when the lookup failed and applicationInfo stayed null.
        final String applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");

        @SuppressLint("WrongViewCast") final SmileRating smileRating = findViewById(R.id.smile_rating);
        ratingBar = findViewById(R.id.ratingBar);
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {

            @Override
            public void onSmileySelected(int smiley, boolean reselected) {

                int rating = smileRating.getRating();
                // maps the selected smiley (0..4) to a rating of 1..5
                switch (smiley) {
                    case 0:
                        RateMe.rating = 1;
                        break;
                    case 1:
                        RateMe.rating = 2;
                        break;
                    case 2:
                        RateMe.rating = 3;
                        break;
                    case 3:
                        RateMe.rating = 4;
                        break;
                    case 4:
                        RateMe.rating = 5;
                        break;
                    // Any index outside 0–4 leaves the rating from the previous selection
                    // unchanged.
                    default:
                        break;
                }

            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Branches on the RatingBar, not on the smiley value. Example: 0 shows the request
                // toast and stays on the page; 3.0 or 4.0 thanks the user and leaves; 4.5 or 5.0
                // goes to the store.
                if (ratingBar.getRating() == 0.0f) {
                    Toast.makeText(getApplicationContext(), "Please give us your valuble feedback", Toast.LENGTH_LONG).show();
                } else if (ratingBar.getRating() > 0.0f && ratingBar.getRating() < 4.5f) {
                    Toast.makeText(getApplicationContext(), "Thanks for your valuable feedback.We will look into this.", Toast.LENGTH_LONG).show();
                    if (fromHome) {
                        Intent goTomain = new Intent(RateMe.this, MainActivity.class);
                        startActivity(goTomain);

                    } else {

                        finish();

                    }

                } else {

                    try {
                        // AppOpenManager.showAdOnStart is cleared before the external store app
                        // starts, in both the success and failure paths.
                        AppOpenManager.showAdOnStart = false;
                        // Builds a store listing link from this app's own package name. If no app
                        // can handle ACTION_VIEW, ActivityNotFoundException jumps to the catch,
                        // which still marks the app as rated and finishes.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        prefsEditor.putBoolean("isRated", true);
                        // commit writes synchronously, so "isRated" is stored before finish runs.
                        prefsEditor.commit();
                        finish();

                    } catch (ActivityNotFoundException e) {
                        AppOpenManager.showAdOnStart = false;

                        Toast.makeText(getApplicationContext(), "No application found to open the store page.", Toast.LENGTH_LONG).show();
                        prefsEditor.putBoolean("isRated", true);
                        prefsEditor.commit();
                        finish();
                    }

                }

            }
        });


    }

    @Override
    protected void onPause() {
        // Finishing on every pause means that opening the store, pressing Home or starting
        // MainActivity ends this page. Returning therefore never shows it again.
        super.onPause();
        finish();
    }


}

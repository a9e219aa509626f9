/*
 * Shows a list of thirteen language rows, each with a tick image, lets the user pick one, stores
 * the choice and then moves on to the next screen. onCreate first applies a stored or device
 * language code to the app's Resources so the layout inflates in that language. It then shows the
 * tick for the stored code, or for the device language when nothing is stored, and wires the row,
 * back and continue clicks. Row clicks save the code in the "LanguagePref" preferences under
 * "language" and set "selectedlan" to true. Continue saves the device language if nothing was
 * chosen and calls openNextScreen, which picks the next activity from a first-launch flag and a
 * remote config value.
 */
package newwave.videomaker.statusmaker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Locale;

import newwave.videomaker.statusmaker.utils.AppUtils;
import newwave.videomaker.statusmaker.utils.LocaleHelper;

/**
 * Rows, ticks and codes pair by number: row 1 and tick 1 go with "en", then rows 2 to 13 go with
 * "hi", "te", "ta", "kn", "ml", "mr", "bn", "ur", "gu", "pa", "or" and "ne". Every block that sets
 * ticks leaves exactly one of them visible. Adding a language therefore needs a new row and tick,
 * a handler, a branch in both start-up chains, and a GONE call for the new tick in every existing
 * block.
 */
public class Language_Selection extends Activity {
    TextView languageTitle;
    GridView languageGrid;

    /**
     * Tick images, one per language row. The number in each name is the row's position in the
     * list, not an index into any array.
     */
    ImageView checkmark1;
    ImageView checkmark2;
    ImageView checkmark3;
    ImageView checkmark4;
    ImageView checkmark5;
    ImageView checkmark6;
    ImageView checkmark7;
    ImageView checkmark8;
    ImageView checkmark9;
    ImageView checkmark10;
    ImageView checkmark11;
    ImageView checkmark12;
    ImageView checkmark13;
    /**
     * Visible only when the screen is opened with the "fromLay" extra set to true. Its click plays
     * the sound and then goes through onBackPressed.
     */
    ImageView backButton;
    /**
     * Acts as the continue control. Its click saves the device language if no choice is stored yet
     * and then calls openNextScreen.
     */
    LinearLayout continueButton;

    /**
     * Tappable rows. The handler for each row stores the code its field name matches; for example,
     * hindiLayout stores "hi" and shows checkmark2.
     */
    RelativeLayout englishLayout;
    RelativeLayout hindiLayout;
    RelativeLayout teluguLayout;
    RelativeLayout tamilLayout;
    RelativeLayout kannadaLayout;
    RelativeLayout malayalamLayout;
    RelativeLayout marathiLayout;
    RelativeLayout bengaliLayout;
    RelativeLayout urduLayout;
    RelativeLayout gujaratiLayout;
    RelativeLayout punjabiLayout;
    RelativeLayout odiaLayout;
    RelativeLayout nepaliLayout;

    /**
     * Handle on the "LanguagePref" file that the click handlers read and write. The same file is
     * also opened as languagePrefsCached, so both handles see the same keys.
     */
    private SharedPreferences languagePrefs;
    /**
     * A single editor, created once in onCreate and reused by every handler. Each handler ends
     * with apply(), so a later read through languagePrefs already sees the new values in memory.
     */
    private SharedPreferences.Editor languagePrefsEditor;
    /**
     * True once a language has been stored under "selectedlan". onCreate reads it twice: first to
     * choose the locale to apply, then to choose which tick to show.
     */
    private boolean languageSelected;
    /**
     * Code stored under "language". It is only treated as a real choice when languageSelected is
     * true.
     */
    private String savedLanguage;
    /**
     * Remote values fetched in onCreate. openNextScreen reads "showfirstpage" from them.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Container for the banner. It is handed to AppUtils.loadBannerAd together with
     * adLoadContainer and is not touched again here.
     */
    private FrameLayout adViewContainer;

    private FrameLayout adLoadContainer;
    /**
     * Read from the "fromLay" intent extra, defaulting to false. It controls both the back
     * button's visibility and whether onBackPressed does anything.
     */
    boolean openedFromLibrary;

    /**
     * Device language code, captured in onCreate before applyLocale runs.
     */
    String deviceLanguage;
    /**
     * One player, created in onCreate and started by every click. It is released in onDestroy.
     */
    MediaPlayer clickSound;

    /**
     * Value of "isfirst" in the default preferences. It is read once in onCreate and is true when
     * the key has never been written. openNextScreen uses it to choose WelcomeActivity.
     */
    boolean firstLaunch;
    /**
     * Default preferences for the app, kept separate from the "LanguagePref" file.
     */
    SharedPreferences defaultPrefs;
    SharedPreferences.Editor firstLaunchEditor;
    /**
     * Second handle on "LanguagePref". It is read before the layout is inflated so the stored
     * choice can set the locale.
     */
    private SharedPreferences languagePrefsCached;

    /**
     * The order of steps matters. The locale is applied before setContentView, so the inflated
     * layout resolves its strings in that language. Views are looked up only after inflation. The
     * starting ticks are set before any click listener is attached, so the first thing the user
     * sees matches the stored or device language.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // This read has to happen before setContentView, because the stored choice decides which
        // locale the layout inflates with.
        languagePrefsCached = getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);


        // Defaults to false, so a first run falls through to the device language.
        languageSelected = languagePrefsCached.getBoolean("selectedlan", false);

        // Retrieve the language code from SharedPreferences
        savedLanguage = languagePrefsCached.getString("language", "");

        // Taken before applyLocale runs below. It is the code applied when no language has been
        // stored.
        String language = Locale.getDefault().getLanguage();
        deviceLanguage = language;

        // With a stored choice, the stored code wins. When it equals the device code, both
        // branches give the same text; otherwise savedLanguage is picked. Example: device "en"
        // with stored "ta" applies "ta", and with nothing stored "en" is kept.
        if (languageSelected) {
            language = savedLanguage.equals(deviceLanguage) ? deviceLanguage : savedLanguage;
        }

        // Must run before setContentView; otherwise the views would be inflated with strings from
        // the configuration in force before this call.
        applyLocale(language);

        // Now inflate the layout after applying the locale
        setContentView(R.layout.activity_language_selection);

        // Created once and shared by the back, row and continue clicks, so each click starts the
        // same player.
        clickSound = MediaPlayer.create(Language_Selection.this, R.raw.btn_click);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(Language_Selection.this);
        // "isfirst" defaults to true, so an install that has never reached openNextScreen counts
        // as a first launch.
        firstLaunch = defaultPrefs.getBoolean("isfirst", true);

        // Load banner ad.
        adViewContainer = findViewById(R.id.ad_view_container);

        // Both containers go to AppUtils, which does the ad loading. This class only passes them
        // on.
        adLoadContainer = findViewById(R.id.load_FB_AdMob_ad);

        AppUtils.loadBannerAd(this, adLoadContainer, adViewContainer);

        // Grid view widget reference
        languageGrid = findViewById(R.id.grid);


        backButton = findViewById(R.id.iv_back);

        languageTitle = findViewById(R.id.selctLang);

        // Checkmark ImageViews (IV) reference
        checkmark1= findViewById(R.id.tick1);
        checkmark2= findViewById(R.id.tick2);
        checkmark3= findViewById(R.id.tick3);
        checkmark4= findViewById(R.id.tick4);
        checkmark5= findViewById(R.id.tick5);
        checkmark6= findViewById(R.id.tick6);
        checkmark7= findViewById(R.id.tick7);
        checkmark8= findViewById(R.id.tick8);
        checkmark9= findViewById(R.id.tick9);
        checkmark10= findViewById(R.id.tick10);
        checkmark11= findViewById(R.id.tick11);
        checkmark12= findViewById(R.id.tick12);
        checkmark13= findViewById(R.id.tick13);

        // Continue button
        continueButton = findViewById(R.id.continue1);

        englishLayout = findViewById(R.id.rel1);
        hindiLayout = findViewById(R.id.rel2);
        teluguLayout = findViewById(R.id.rel3);
        tamilLayout = findViewById(R.id.rel4);
        kannadaLayout = findViewById(R.id.rel5);
        malayalamLayout = findViewById(R.id.rel6);
        marathiLayout = findViewById(R.id.rel7);
        bengaliLayout = findViewById(R.id.rel8);
        urduLayout = findViewById(R.id.rel9);
        gujaratiLayout = findViewById(R.id.rel10);
        punjabiLayout = findViewById(R.id.rel11);
        odiaLayout = findViewById(R.id.rel12);
        nepaliLayout = findViewById(R.id.rel13);

        // Only a caller that sets "fromLay" to true gets a visible back button. Without it the
        // button is GONE and onBackPressed also ignores the key, so continue is the way forward
        // from this screen.
        Intent fromIntent = getIntent();

        openedFromLibrary = fromIntent.getBooleanExtra("fromLay",false);

        if (openedFromLibrary){
            backButton.setVisibility(View.VISIBLE);
        }
        else{
            backButton.setVisibility(View.GONE);
        }

        // Developer mode lifts the client's fetch throttling, and the fetch below passes a zero
        // cache age. Together they request fresh values each time this screen is created.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder remoteConfigSettings;
        remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder();
        remoteConfigSettings.setDeveloperModeEnabled(true);
        remoteConfig.setConfigSettings(remoteConfigSettings.build());

        // The XML defaults answer any key until fetched values are activated, so "showfirstpage"
        // has a value even with no network.
        remoteConfig.setDefaults(R.xml.default_strings);

        //fetching
        remoteConfig.fetch(0L)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {


                        // Fetched values take effect only after activate(). On failure the
                        // callback does nothing and the older values stay in use.
                        if (task.isSuccessful()) {
                            remoteConfig.activate();

                        }

                    }
                });

        // Same file as languagePrefsCached. This handle is the one used by the row handlers and
        // the continue button.
        languagePrefs = getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);


        // Plays the click and then defers to onBackPressed, which only leaves the screen when it
        // was opened with "fromLay".
        backButton.setOnClickListener(view -> {
            clickSound.start();
            onBackPressed();
        });


        // Created once here and kept in a field so every handler writes through the same editor.
        languagePrefsEditor = languagePrefs.edit();


        // Nothing has written to the file since the first read, so this matches the value read at
        // the start of onCreate.
        languageSelected = languagePrefs.getBoolean("selectedlan", false);


        // A choice is stored, so show its tick. A stored code outside the thirteen listed matches
        // no branch and leaves every tick as the layout inflated it.
        if (languageSelected) {
            // Retrieve the language code from SharedPreferences
            savedLanguage = languagePrefs.getString("language", "");

            // "en" goes to the else branch, and every other code is compared in turn. Example:
            // stored "mr" passes hi, te, ta, kn and ml and then shows checkmark7.
            if (!savedLanguage.equals("en")) {
                // Each branch turns its own tick VISIBLE and the other twelve GONE. The order of
                // the calls within a branch does not change the result.
                if (savedLanguage.equals("hi")) {
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.VISIBLE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("te")) {
                    checkmark3.setVisibility(View.VISIBLE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("ta")) {
                    checkmark4.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("kn")) {
                    checkmark5.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("ml")) {
                    checkmark6.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("mr")) {
                    checkmark7.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("bn")) {
                    checkmark8.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("ur")) {
                    checkmark9.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("gu")) {
                    checkmark10.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("pa")) {
                    checkmark11.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("or")) {
                    checkmark12.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (savedLanguage.equals("ne")) {
                    checkmark13.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                }

            } else {
                // Stored "en" shows tick 1 and hides the rest.
                checkmark1.setVisibility(View.VISIBLE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);


            }
        } else {
            // No choice is stored, so the tick of the device language is shown as a suggestion.
            // Nothing is written until a row or continue is tapped.
            String systemLanguage = Locale.getDefault().getLanguage();


            // Same layout as the stored-choice chain. A device code outside the thirteen listed
            // changes no tick.
            if (!systemLanguage.equals("en")) {
                if (systemLanguage.equals("hi")) {
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.VISIBLE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (systemLanguage.equals("te")) {
                    checkmark3.setVisibility(View.VISIBLE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (systemLanguage.equals("ta")) {
                    checkmark4.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (systemLanguage.equals("kn")) {
                    checkmark5.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (systemLanguage.equals("ml")) {
                    checkmark6.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (systemLanguage.equals("mr")) {
                    checkmark7.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (systemLanguage.equals("bn")) {
                    checkmark8.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (systemLanguage.equals("ur")|| systemLanguage.equals("gu")|| systemLanguage.equals("pa")|| systemLanguage.equals("or")) {
                    checkmark9.setVisibility(systemLanguage.equals("ur") ? View.VISIBLE : View.GONE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark10.setVisibility(systemLanguage.equals("gu") ? View.VISIBLE : View.GONE);
                    checkmark11.setVisibility(systemLanguage.equals("pa") ? View.VISIBLE : View.GONE);
                    checkmark12.setVisibility(systemLanguage.equals("or") ? View.VISIBLE : View.GONE);
                    checkmark13.setVisibility(View.GONE);
                } else if (systemLanguage.equals("ne")) {
                    checkmark13.setVisibility(View.VISIBLE);
                    checkmark1.setVisibility(View.GONE);
                    checkmark2.setVisibility(View.GONE);
                    checkmark3.setVisibility(View.GONE);
                    checkmark4.setVisibility(View.GONE);
                    checkmark5.setVisibility(View.GONE);
                    checkmark6.setVisibility(View.GONE);
                    checkmark7.setVisibility(View.GONE);
                    checkmark8.setVisibility(View.GONE);
                    checkmark9.setVisibility(View.GONE);
                    checkmark10.setVisibility(View.GONE);
                    checkmark11.setVisibility(View.GONE);
                    checkmark12.setVisibility(View.GONE);
                }

            } else {
                // Device "en" shows tick 1.
                checkmark1.setVisibility(View.VISIBLE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);

            }
        }



        // Each row handler runs the same four steps: play the click, show only its own tick, pass
        // its code to LocaleHelper, then store the code with "selectedlan" set to true. Tapping
        // the same row twice repeats the same writes with the same values.
        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.VISIBLE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                // Writing "selectedlan" as true is what sends the continue button straight to
                // openNextScreen, and what makes the next onCreate apply this code.
                LocaleHelper.setLocale(Language_Selection.this,"en");
                languagePrefsEditor.putString("language", "en");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();
            }
        });

        // Row 2 stores "hi" and shows tick 2.
        hindiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.VISIBLE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"hi");

                languagePrefsEditor.putString("language", "hi");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 3 stores "te" and shows tick 3.
        teluguLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.VISIBLE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"te");

                languagePrefsEditor.putString("language", "te");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 4 stores "ta" and shows tick 4.
        tamilLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.VISIBLE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"ta");

                languagePrefsEditor.putString("language", "ta");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 5 stores "kn" and shows tick 5.
        kannadaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.VISIBLE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"kn");

                languagePrefsEditor.putString("language", "kn");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 6 stores "ml" and shows tick 6.
        malayalamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.VISIBLE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"ml");

                languagePrefsEditor.putString("language", "ml");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 7 stores "mr" and shows tick 7.
        marathiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.VISIBLE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"mr");

                languagePrefsEditor.putString("language", "mr");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 8 stores "bn" and shows tick 8.
        bengaliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.VISIBLE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"bn");

                languagePrefsEditor.putString("language", "bn");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 9 stores "ur" and shows tick 9.
        urduLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.VISIBLE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"ur");

                languagePrefsEditor.putString("language", "ur");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });



        // Row 10 stores "gu" and shows tick 10.
        gujaratiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.VISIBLE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"gu");

                languagePrefsEditor.putString("language", "gu");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 11 stores "pa" and shows tick 11.
        punjabiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.VISIBLE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"pa");

                languagePrefsEditor.putString("language", "pa");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 12 stores "or" and shows tick 12.
        odiaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.VISIBLE);
                checkmark13.setVisibility(View.GONE);
                LocaleHelper.setLocale(Language_Selection.this,"or");

                languagePrefsEditor.putString("language", "or");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });

        // Row 13 stores "ne" and shows tick 13.
        nepaliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                checkmark1.setVisibility(View.GONE);
                checkmark2.setVisibility(View.GONE);
                checkmark3.setVisibility(View.GONE);
                checkmark4.setVisibility(View.GONE);
                checkmark5.setVisibility(View.GONE);
                checkmark6.setVisibility(View.GONE);
                checkmark7.setVisibility(View.GONE);
                checkmark8.setVisibility(View.GONE);
                checkmark9.setVisibility(View.GONE);
                checkmark10.setVisibility(View.GONE);
                checkmark11.setVisibility(View.GONE);
                checkmark12.setVisibility(View.GONE);
                checkmark13.setVisibility(View.VISIBLE);
                LocaleHelper.setLocale(Language_Selection.this,"ne");

                languagePrefsEditor.putString("language", "ne");
                languagePrefsEditor.putBoolean("selectedlan", true);
                languagePrefsEditor.apply();

            }
        });


        // Both sides of the network check do the same thing. With a stored choice the screen moves
        // on; otherwise the device code is stored first. That code is the raw Locale language, so
        // it can be outside the thirteen listed; for example, a device set to French stores "fr".
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();

                if (AppUtils.isNetworkConnected(getApplicationContext())) {

                    // The value is read from the file, not from the languageSelected field, so a
                    // row tapped after onCreate counts as a choice here.
                    if (languagePrefs.getBoolean("selectedlan", false)) {
                        openNextScreen();
                    } else {
                        // The write is applied before openNextScreen, so the next screen already
                        // sees "selectedlan" as true. LocaleHelper is called after startActivity,
                        // while this activity is still running.
                        String language = Locale.getDefault().getLanguage();
                        languagePrefsEditor.putString("language", language);
                        languagePrefsEditor.putBoolean("selectedlan", true);
                        languagePrefsEditor.apply();
                        openNextScreen();
                        LocaleHelper.setLocale(Language_Selection.this,language);
                    }
                } else if (languagePrefs.getBoolean("selectedlan", false)) {
                    openNextScreen();
                } else {

                    // Offline with no stored choice, the device language is stored, the same as in
                    // the online branch.
                    String language = Locale.getDefault().getLanguage();

                    languagePrefsEditor.putString("language", language);
                    languagePrefsEditor.putBoolean("selectedlan", true);
                    languagePrefsEditor.apply();
                    openNextScreen();
                    LocaleHelper.setLocale(Language_Selection.this,language);
                }

            }
        });
    }



    /**
     * Picks the next screen in priority order. A first launch goes to WelcomeActivity. Otherwise a
     * remote "showfirstpage" equal to "yes", in any letter case, goes to MainActivity, and any
     * other value goes to NV_LibraryActivity. No finish() call is made here.
     */
    public void openNextScreen() {
        Intent intent;
        if (firstLaunch) {
            // commit() writes synchronously, so "isfirst" is already false on disk when the next
            // screen starts. The firstLaunch field itself is left unchanged.
            firstLaunchEditor = defaultPrefs.edit();

            firstLaunchEditor.putBoolean("isfirst", false);
            firstLaunchEditor.commit();
            intent = new Intent(Language_Selection.this, WelcomeActivity.class);
        } else if(remoteConfig.getString("showfirstpage").equalsIgnoreCase("yes")) {
            intent = new Intent(Language_Selection.this, MainActivity.class);

        }else{
            intent = new Intent(Language_Selection.this, NV_LibraryActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Frees the shared click player when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MediaPlayer.create gives null when the sound cannot be opened.
        if (clickSound != null) {
            clickSound.release();
        }
    }

    /**
     * Passes the back press to the default behaviour only when the screen was opened with
     * "fromLay". Otherwise the press is ignored and the screen stays open.
     */
    @Override
    public void onBackPressed() {
        if (openedFromLibrary) {
            super.onBackPressed();

        }


    }


    /**
     * Sets the locale on this activity's Resources so later inflation and string lookups use it.
     * The code is lower-cased first, so "TA" becomes "ta".
     */
    private void applyLocale(String languageCode) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Configuration.setLocale exists from API 17. Older devices get the public locale field
        // set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(languageCode.toLowerCase()));
        } else {
            configuration.locale = new Locale(languageCode.toLowerCase());
        }
        // Passes the edited configuration back to the Resources together with the current display
        // metrics, which are kept unchanged.
        resources.updateConfiguration(configuration, displayMetrics);
    }
}

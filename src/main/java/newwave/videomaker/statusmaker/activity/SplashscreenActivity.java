/*
 * Shows the launch screen and routes onward after an ad wait. onCreate applies the stored or
 * system language and initializes Mobile Ads and AppLovin. It has the application prepare its
 * interstitial, loads a second interstitial of its own, resets "isLangSelected", and starts a
 * Remote Config fetch. Both branches of the SDK check then hide the start button and links and
 * call showAdThenMain or showAdThenLibrary, chosen by the remote "showfirstpage" value. Each of
 * these waits 4500 ms on the shared handler, shows the application's interstitial or else this
 * activity's own, and navigates when the ad closes or at once. The destination also depends on
 * "isfirst" in the default preferences, since a first run always leads to Language_Selection.
 */
package newwave.videomaker.statusmaker.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Locale;
import java.util.Map;

import me.ibrahimsn.lib.CirclesLoadingView;

import newwave.videomaker.statusmaker.MyApplication;

public class SplashscreenActivity extends AppCompatActivity {
    private boolean languageSelected;
    SharedPreferences langPrefs;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences def_prefs;
    SharedPreferences.Editor defprefsEditors;
    CirclesLoadingView loadinga;
    Button letsgo;
    TextView termscondition;
    TextView privacypolicy;
    boolean isfirstrun;
    /**
     * Read synchronously in onCreate for "showfirstpage". Defaults come from R.xml.default_strings
     * until a fetched set is activated.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * This activity's own interstitial, which is used only when the application's interstitial has
     * not loaded.
     */
    private InterstitialAd interstitialAd;

    /**
     * Holds the app-wide interstitial, which the delayed runnables check first.
     */
    MyApplication myApplication;
    // Holds the delayed navigation, so onDestroy can cancel it.
    private final Handler handler = new Handler();



    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, not only the
     * active one. A null manager or a null array gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    String savedLanguage = "";

    /**
     * Exceptions from building or loading the ad are swallowed. The no-op listener set afterwards
     * is replaced by a navigating listener once showAdThenMain or showAdThenLibrary shows this ad.
     */
    private void loadInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_SPLASH_ID));

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {

        }


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    /**
     * Same locale switch as the other activities, applied before setContentView.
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntroPreferences introPreferences = new IntroPreferences(this);
        this.langPrefs = getSharedPreferences("LanguagePref", MODE_PRIVATE);
        this.languageSelected = this.langPrefs.getBoolean("selectedlan", false);
        this.savedLanguage = this.langPrefs.getString("language", "");
        String systemLanguage = Locale.getDefault().getLanguage();
        String locale;
        if (this.languageSelected) {

            if (this.savedLanguage.equals(systemLanguage)) {
                locale = systemLanguage;
            } else {
                locale = this.savedLanguage;

            }
        } else {
            locale = systemLanguage;



        }
        this.setAppLocale(locale);

        setContentView(R.layout.activity_splash);
        loadinga = findViewById(R.id.loadinga);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency());
                }
            }
        });
        AppLovinSdk.initializeSdk(this);


        // Both interstitials start loading here, so each has the 4500 ms delay in which to finish
        // before the runnable checks isInterstitialLoaded or isLoaded.
        myApplication = ((MyApplication) getApplication());
        myApplication.initInterstitialAd();
        myApplication.requestInterstitialAd();
       loadInterstitialAd();


        // Writes "isLangSelected" = false to the default preferences on every launch.
        def_prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        defprefsEditors = def_prefs.edit();
        defprefsEditors.putBoolean("isLangSelected",false);
        defprefsEditors.apply();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // fetch(0) asks for values with zero cache age, so each launch requests the server. The
        // fetch is asynchronous, though, and activate runs only in the callback. The
        // "showfirstpage" reads later in onCreate therefore see the defaults or whatever an
        // earlier launch activated.
        configSettings.setDeveloperModeEnabled(true);
        mFirebaseRemoteConfig.setConfigSettings(configSettings.build());
        mFirebaseRemoteConfig.setDefaults(R.xml.default_strings);
        mFirebaseRemoteConfig.fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    mFirebaseRemoteConfig.activate();
                }
            }
        });
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        letsgo = findViewById(R.id.letsgo);
        termscondition = findViewById(R.id.terms_and_conditions);
        privacypolicy = findViewById(R.id.privacy);
        // Read once here with a default of true, so a fresh install routes to Language_Selection.
        // The open methods use this field, not the stored value.
        this.isfirstrun = prefs.getBoolean("isfirst", true);

        // Stores "isfirst" = false but leaves isfirstrun unchanged. On a first run, tapping still
        // routes this instance to Language_Selection, and only the next launch reads false.
        letsgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                letsgo.setVisibility(View.GONE);
                termscondition.setVisibility(View.GONE);
                privacypolicy.setVisibility(View.GONE);
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("isfirst", false);
                prefsEditor.apply();
                if (mFirebaseRemoteConfig.getString("showfirstpage").equalsIgnoreCase("yes")) {
                    showAdThenMain();
                } else {
                    showAdThenLibrary();

                }

            }
        });

        termscondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both link handlers check connectivity before opening the dialog. Any exception
                // from showWebPage is dropped silently.
                if (isNetworkConnected(getApplicationContext())) {
                    try {
                        showWebPage("http://apps.example/moreapps/terms-and-conditions.html", "Terms and Conditions");
                    } catch (Exception unused) {

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
                }

            }
        });
        privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected(getApplicationContext())) {
                    try {
                        showWebPage("http://apps.example/moreapps/privacy-policy.html", "Privacy Policy");
                    } catch (Exception unused) {

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The two branches are identical, so every API level hides the controls and starts the
        // timed routing at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            letsgo.setVisibility(View.GONE);
            termscondition.setVisibility(View.GONE);
            privacypolicy.setVisibility(View.GONE);
            if (mFirebaseRemoteConfig.getString("showfirstpage").equalsIgnoreCase("yes")) {
                showAdThenMain();

            } else {
                showAdThenLibrary();

            }

        } else {
            letsgo.setVisibility(View.GONE);
            termscondition.setVisibility(View.GONE);
            privacypolicy.setVisibility(View.GONE);
            if (mFirebaseRemoteConfig.getString("showfirstpage").equalsIgnoreCase("yes")) {
                showAdThenMain();

            } else {
                showAdThenLibrary();
            }
        }


    }

    /**
     * Shows the page in a WebView inside an AlertDialog. Returning true from
     * shouldOverrideUrlLoading after loading the link in the same view keeps followed links inside
     * the dialog rather than handing them to a browser.
     */
    public void showWebPage(String url, String diaTitle) {
        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(this);
        dialogbuilder.setTitle(diaTitle);
        WebView wv = new WebView(this);
        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        dialogbuilder.setView(wv);
        dialogbuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        dialogbuilder.show();
    }

    /**
     * Waits 4500 ms for an interstitial to load. Navigation happens either directly or from the
     * onAdClosed callback of the listener set on the ad that was shown.
     */
    public void showAdThenMain() {
        loadinga.setVisibility(View.VISIBLE);
        loadinga.animate();
        // The order of checks is: no network navigates at once; otherwise the application's loaded
        // ad is shown; otherwise this activity's loaded ad is shown; otherwise it navigates
        // directly. Example: network up, application ad not loaded, own ad loaded gives the own
        // ad, and the next screen opens on close. Each close listener is attached right after show
        // and replaces any listener already on that ad. An exception is only printed, and then no
        // navigation happens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isNetworkConnected(getApplicationContext())) {
                        if(myApplication.isInterstitialLoaded()){

                            myApplication.showInterstitialAd();
                            myApplication.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    openMainOrLanguage();
                                }
                            });

                        }
                        else {

                            if (interstitialAd.isLoaded()) {

                                showInterstitialIfLoaded();

                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        openMainOrLanguage();
                                    }
                                });
                                return;

                            } else {
                                openMainOrLanguage();

                            }
                        }
                    }
                    else {

                        openMainOrLanguage();
                    }




                     }
                    catch (Exception e) {
                    e.printStackTrace();
                 }
            }
        }, 4500);
    }

    /**
     * Mirrors showAdThenMain step for step and differs only in routing through
     * openLibraryOrLanguage, so changes to one should be kept in step with the other.
     */
    public void showAdThenLibrary() {
        loadinga.setVisibility(View.VISIBLE);
        loadinga.animate();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    if (isNetworkConnected(getApplicationContext())) {
                        if(myApplication.isInterstitialLoaded()){

                            myApplication.showInterstitialAd();
                            myApplication.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    openLibraryOrLanguage();
                                }
                            });

                        }else {

                            if (interstitialAd.isLoaded()) {
                                showInterstitialIfLoaded();

                                interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        openLibraryOrLanguage();
                                    }
                                });
                                return;
                            } else {
                                openLibraryOrLanguage();
                            }
                        }}else {

                        openLibraryOrLanguage();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 4500);
    }



    /**
     * Guards show() with isLoaded even though both callers already checked it.
     */
    public void showInterstitialIfLoaded() {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
    }



    /**
     * A first run goes to Language_Selection whatever the remote setting is. This activity is not
     * finished here, so it stays on the back stack under the new screen.
     */
    public void openLibraryOrLanguage() {
        Intent intent;
        if (!this.isfirstrun) {
            intent = new Intent(this, NV_LibraryActivity.class);
        }
        else {

            intent = new Intent(this, Language_Selection.class);
        }
        startActivity(intent);
    }

    /**
     * Same routing as openLibraryOrLanguage, with MainActivity as the destination once the first
     * run is over.
     */
    public void openMainOrLanguage() {
        Intent intent;
        if (!this.isfirstrun) {
            intent = new Intent(this, MainActivity.class);

        } else {

            intent = new Intent(this, Language_Selection.class);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotated or closed splash must not navigate: the new instance posts its own wait.
        handler.removeCallbacksAndMessages(null);
    }
}

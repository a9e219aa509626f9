/*
 * Hosts DownloadedWallpapersFragment in an activity whose locale is set from the LanguagePref
 * preferences before its layout is inflated. onCreate picks the language, applies it through
 * setAppLocale, then sets the content view and adds the fragment on a first start. Back navigation
 * depends on the public static exitAllowed flag.
 */
package newwave.videomaker.statusmaker.WallpaperAdapters;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.util.Locale;

import newwave.videomaker.statusmaker.WallpaperFragment.DownloadedWallpapersFragment;

public class DownloadActivity extends AppCompatActivity {
    String systemLanguage;
    String savedLanguage = "";
    public static boolean exitAllowed = false;
    private boolean languageSelected;
    private SharedPreferences languagePrefs;

    /**
     * Lowercases the code and writes it into the resource configuration, so strings and layouts
     * loaded afterwards use that locale; for example "HI" becomes locale "hi".
     */
    private void setAppLocale(String localeCode) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)  {
            conf.setLocale(new Locale(localeCode.toLowerCase()));
        } else {
            conf.locale = new Locale(localeCode.toLowerCase());
        }
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onBackPressed() {
        // When exitAllowed is set, it is cleared and the default back handling runs, which pops
        // the fragment back stack first. Otherwise the activity finishes at once instead of
        // popping the fragment added in onCreate and leaving the container empty.
        if (exitAllowed) {
            exitAllowed = false;
            super.onBackPressed();
        }
        else { finish(); }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        languagePrefs = getSharedPreferences("LanguagePref", MODE_PRIVATE);
        languageSelected = languagePrefs.getBoolean("selectedlan", false);
        savedLanguage = languagePrefs.getString("language", "");
        systemLanguage = Locale.getDefault().getLanguage();
        String language = savedLanguage;

        // With a saved choice the saved language wins: saved "hi" with system "en" gives "hi", and
        // the equals branch yields the same value. Without a saved choice the system language is
        // used.
        if (languageSelected) {
            if (savedLanguage.equals(systemLanguage)) { language = systemLanguage; }
            else { language = savedLanguage; }
        }
        else {
            language = systemLanguage;
        }
        // Must come before setContentView so the inflated layout picks up the chosen locale.
        setAppLocale(language);
        setContentView(R.layout.activity_download);


        // A recreated activity restores its fragment and back stack; only a first start adds it.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction;
            DownloadedWallpapersFragment downloadedWallpapersFragment=new DownloadedWallpapersFragment();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace( R.id.main_act4, downloadedWallpapersFragment);
            fragmentTransaction.addToBackStack(DownloadedWallpapersFragment.class.getName());
            fragmentTransaction.commit();
        }
    }

}

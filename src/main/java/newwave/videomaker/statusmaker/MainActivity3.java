/*
 * Wallpaper browsing screen. It applies the saved or device language before inflating the layout,
 * then shows a banner ad, a horizontal category strip and a fragment container that starts on
 * Nature. Tapping a category replaces the fragment, using DoubleWallpaperFragment for "Double" and
 * WallpaperCategoryFragment for the rest, and each one is pushed on the back stack. The back
 * button and the system back press go to MainActivity when the activity was launched with
 * fromHome, and to NV_LibraryActivity otherwise. The public static exitPending lets exactly one
 * back press fall through to the default handling.
 */
package newwave.videomaker.statusmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Locale;

import newwave.videomaker.statusmaker.WallpaperAdapters.DownloadActivity;
import newwave.videomaker.statusmaker.WallpaperAdapters.CategoryAdapter;
import newwave.videomaker.statusmaker.WallpaperFragment.DoubleWallpaperFragment;
import newwave.videomaker.statusmaker.WallpaperFragment.WallpaperCategoryFragment;
import newwave.videomaker.statusmaker.activity.MainActivity;
import newwave.videomaker.statusmaker.activity.NV_LibraryActivity;
import newwave.videomaker.statusmaker.model.Single_Pojo_Model;
import newwave.videomaker.statusmaker.utils.AppUtils;

public class MainActivity3 extends AppCompatActivity {

    public static ArrayList<Single_Pojo_Model> wallpaperList;
    String[] categories;
    RecyclerView categoryList;
    CategoryAdapter categoryAdapter;
    ImageView backButton;
    LottieAnimationView saveButton;
    public static int previewTapCount = -1;
    public static boolean exitPending = false;
    Activity activity;
    private boolean languageSelected;
    private SharedPreferences prefs;
    String savedLanguage = "";
    String deviceLanguage;

    private FrameLayout fbAdContainer;
    private FrameLayout adViewContainer;
    private boolean fromHome;

    /**
     * Lowercases the code, for example "EN" becomes Locale("en"), and writes it into the resources
     * configuration. It has to run before setContentView so the inflated views pick up the new
     * strings.
     */
    private void setLocale(String language) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        // Configuration.setLocale exists from API 17. Older versions assign the public locale
        // field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(language.toLowerCase()));
        } else {
            configuration.locale = new Locale(language.toLowerCase());
        }

        resources.updateConfiguration(configuration, displayMetrics);
    }


    @Override
    public void onBackPressed() {
        Intent intent;
        if (fromHome) {
            intent = new Intent(this, MainActivity.class);
        } else {
            // The flag is cleared first, so only this one press takes the default path, which pops
            // the fragment back stack or finishes the activity. Every other press starts an
            // activity and leaves this one in the stack.
            if (exitPending) {
                exitPending = false;
                super.onBackPressed();
                return;
            }
            intent = new Intent(this, NV_LibraryActivity.class);
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the selected language from shared preferences
        prefs = getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
        // The "selectedlan" flag tells whether the user has chosen a language.
        languageSelected = prefs.getBoolean("selectedlan", false);
        savedLanguage = prefs.getString("language", "");
        deviceLanguage = Locale.getDefault().getLanguage();
        String lang = deviceLanguage;
        if (languageSelected) {
            // Both branches of the ternary give savedLanguage, since the two strings are equal in
            // the first branch. For example, with device "en" and saved "hi" the result is "hi".
            // When no language was chosen, the device language is kept.
            lang = savedLanguage.equals(deviceLanguage) ? deviceLanguage : savedLanguage;
        }
        // apply locale
        setLocale(lang);
        // Inflated only after setLocale, so the layout uses the chosen language.
        setContentView(R.layout.activity_main3);
        activity = this;

        fromHome = getIntent().getBooleanExtra("fromHome", false);

        // Labels come from localized resources, and their order here is the order of the strip.
        // The tap callback receives the label text.
        categories = new String[]{activity.getResources().getString(R.string.nature),
                activity.getResources().getString(R.string.fantasy),
                activity.getResources().getString(R.string.minimal),
                activity.getResources().getString(R.string.funny),
                activity.getResources().getString(R.string.trending),
                activity.getResources().getString(R.string.popular),
                activity.getResources().getString(R.string.love),
                activity.getResources().getString(R.string.city),
                activity.getResources().getString(R.string.double1),
                activity.getResources().getString(R.string.waterfall),
                activity.getResources().getString(R.string.sports1),
                activity.getResources().getString(R.string.Vehicles)};

        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        fbAdContainer = (FrameLayout) findViewById(R.id.load_FB_AdMob_ad);
        AppUtils.loadBannerAd(this, fbAdContainer, adViewContainer);
        categoryList = findViewById(R.id.rv_category);
        backButton = findViewById(R.id.wall_back);
        saveButton = findViewById(R.id.wall_save);

        categoryAdapter = new CategoryAdapter(getApplicationContext(), categories);
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        categoryList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);

        categoryAdapter.setCategoryClickListener((position, category) -> {
            // The branch is taken only when the localized label equals exactly "Double".
            if("Double".equals(category))
            {
                DoubleWallpaperFragment categoryFragment = new DoubleWallpaperFragment();

                Bundle bundle = new Bundle();
                bundle.putString("cat_name", category);
                categoryFragment.setArguments(bundle);

                categoryAdapter.refreshSelection();

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, categoryFragment);
                // Back-stack entries are popped only when onBackPressed reaches super, which needs
                // exitPending to be set.
                transaction.addToBackStack(DoubleWallpaperFragment.class.getName());
                transaction.commit();

            }
            else
            {
                WallpaperCategoryFragment categoryFragment = new WallpaperCategoryFragment();

                Bundle bundle = new Bundle();
                bundle.putString("cat_name", category);
                categoryFragment.setArguments(bundle);

                categoryAdapter.refreshSelection();

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, categoryFragment);
                transaction.addToBackStack(WallpaperCategoryFragment.class.getName());
                transaction.commit();

            }
        });

        WallpaperCategoryFragment categoryFragment = new WallpaperCategoryFragment();

        Bundle bundle = new Bundle();
        // The initial category is the literal "Nature", while taps pass the localized label.
        bundle.putString("cat_name", "Nature");
        categoryFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, categoryFragment);
        transaction.addToBackStack(WallpaperCategoryFragment.class.getName());
        transaction.commit();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Same routing as onBackPressed, except that exitPending is not checked here.
                if(fromHome)
                {
                    intent = new Intent(MainActivity3.this, MainActivity.class);
                }
                else
                {
                    intent = new Intent(MainActivity3.this, NV_LibraryActivity.class);
                }
                startActivity(intent);
            }
        });
        saveButton.setOnClickListener( view -> {
            startActivity(new Intent(this, DownloadActivity.class));
        });
    }
}

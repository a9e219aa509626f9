/*
 * An activity that applies a saved or system language to the app's resources, then shows nine game
 * sections in a vertical list, or a full animation instead when there is no network. onCreate
 * resolves the language from preferences and applies it with setLocale before inflating the
 * layout, so later string lookups use it. It then loads ads and game items through AppUtils, fills
 * the shared sections list with populateSections and hands that list to a SectionAdapter.
 * populateSections must run after sections is created, because it appends to that field and would
 * fail on the default null.
 */
package newwave.videomaker.statusmaker.activity;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Locale;

import newwave.videomaker.statusmaker.adapter.SectionAdapter;
import newwave.videomaker.statusmaker.model.SectionDataModel;
import newwave.videomaker.statusmaker.model.SingleItemModel;
import newwave.videomaker.statusmaker.utils.AppUtils;

public class GameFragment extends AppCompatActivity {

    /**
     * Holds one SectionDataModel per loop index in populateSections, so list position equals the
     * index used there.
     */
    ArrayList<SectionDataModel> sections;
    ImageView closeButton;
    String language;
    String systemLanguage;
    LottieAnimationView animationView;

    /**
     * Read from the "selectedlan" preference and decides whether the stored language or the device
     * language wins.
     */
    private boolean languageSelected;
    private SharedPreferences preferences;
    private FrameLayout adContainer, fbAdMobContainer;

    public GameFragment() {

         language = "";
    }

    /**
     * Lowercases the code before building the Locale, so "FR" becomes "fr". API 17 and later use
     * setLocale; older versions assign the public locale field. updateConfiguration applies the
     * change to this activity's Resources, which affects every getString call made afterwards.
     */
    private void setLocale(String lang) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            conf.setLocale(new Locale(lang.toLowerCase()));
        else
            conf.locale = new Locale(lang.toLowerCase());

        res.updateConfiguration(conf, dm);
    }


    public void populateSections() {

        // Runs for i from 0 to 8 inclusive, giving nine sections. Indices 0, 4 and 8 are
        // header-only quiz sections with null items. Indices 1, 2, 3, 5, 6 and 7 become adventure,
        // arcade, action, puzzle, sports and strategy. The branches are not in index order, but
        // display order follows i.
        for (int i = 0; i <= 8; i++) {

            SectionDataModel dm = new SectionDataModel();
 if (i == 0) {
                dm.setHeaderTitle(getResources().getString(R.string.Mega_quiz));
                dm.setAllItemsInSection(null);
            } else if (i == 4) {
                dm.setHeaderTitle(getResources().getString(R.string.play_quiz));
                dm.setAllItemsInSection(null);
            }else if (i == 8) {
                dm.setHeaderTitle(getResources().getString(R.string.cric_quiz));
                dm.setAllItemsInSection(null);
            }else if (i == 3) {

                dm.setHeaderTitle(getResources().getString(R.string.actiong));
                ArrayList<SingleItemModel> singleItem = AppUtils.actionGames;
                dm.setAllItemsInSection(singleItem);

            } else if (i == 1) {
                dm.setHeaderTitle(getResources().getString(R.string.adventure));
                ArrayList<SingleItemModel> singleItem = AppUtils.adventureGames;
                dm.setAllItemsInSection(singleItem);

            }  else if (i == 2) {
                dm.setHeaderTitle(getResources().getString(R.string.arcade));
                ArrayList<SingleItemModel> singleItem = AppUtils.arcadeGames;
                dm.setAllItemsInSection(singleItem);

            } else if (i == 5) {
                dm.setHeaderTitle(getResources().getString(R.string.puzzle));
                ArrayList<SingleItemModel> singleItem = AppUtils.puzzleGames;
                dm.setAllItemsInSection(singleItem);

            } else if (i == 6) {
                dm.setHeaderTitle(getResources().getString(R.string.sports));
                ArrayList<SingleItemModel> singleItem = AppUtils.sportsGames;
                dm.setAllItemsInSection(singleItem);

            } else if (i == 7) {
                dm.setHeaderTitle(getResources().getString(R.string.strategy));
                ArrayList<SingleItemModel> singleItem = AppUtils.strategyGames;
                dm.setAllItemsInSection(singleItem);

            }
            // Appended on every pass, including the header-only ones.
            sections.add(dm);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
        languageSelected = preferences.getBoolean("selectedlan", false);
        language = preferences.getString("language", "");
        systemLanguage = Locale.getDefault().getLanguage();
        String stringLanguage;

        // The inner branches give the same value when the two languages match. The net rule is:
        // stored language if one was chosen, else the device language. For example, chosen "fr" on
        // an "en" device gives "fr", and with nothing chosen it gives "en".
        if (languageSelected) {
            if (language.equals(systemLanguage)) {
                stringLanguage = systemLanguage;
            }
            else
                stringLanguage = language;
        }
        else
            stringLanguage = systemLanguage;


        // Must come before setContentView and populateSections so the layout and section titles
        // resolve in the chosen language.
        setLocale(stringLanguage);

        setContentView(R.layout.activity_game_zone);
        animationView = findViewById(R.id.animationView);

        adContainer=findViewById(R.id.ad_view_container);
        fbAdMobContainer=findViewById(R.id.load_FB_AdMob_ad);
        AppUtils.loadBannerAd(GameFragment.this,fbAdMobContainer, adContainer);
        // Called before populateSections, which reads the AppUtils game lists by reference when
        // building its sections.
        AppUtils.loadGameItems();
        sections = new ArrayList<>();
        populateSections();
        RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon behaves exactly like the system back action.
                onBackPressed();
            }
        });

        // Connectivity is checked only once, at creation. When offline, the list never gets an
        // adapter, so it stays empty even if the network returns later.
        if (AppUtils.isNetworkConnected(getApplicationContext())) {
            animationView.setVisibility(View.GONE);
            my_recycler_view.setHasFixedSize(true);
            SectionAdapter adapter = new SectionAdapter(this, sections);
            my_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            my_recycler_view.setAdapter(adapter);

        } else {

            animationView.setVisibility(View.VISIBLE);

        }


    }
}

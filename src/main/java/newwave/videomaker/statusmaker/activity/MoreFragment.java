/*
 * Shows the games of one category in a three-column grid, with a banner ad, after applying the app
 * language stored in the "LanguagePref" preferences. onCreate sets the locale first, then inflates
 * the layout, wires the close button, and chooses the category list and title from the integer
 * "Position" intent extra. The chosen list goes straight to SingleItemAdapter.
 */
package newwave.videomaker.statusmaker.activity;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.util.ArrayList;
import java.util.Locale;

import newwave.videomaker.statusmaker.adapter.SingleItemAdapter;
import newwave.videomaker.statusmaker.model.SingleItemModel;
import newwave.videomaker.statusmaker.utils.AppUtils;

public class MoreFragment extends AppCompatActivity {
    TextView titleText;
    int position;
    RecyclerView recyclerView;
    ImageView closeButton;
    private FrameLayout adViewContainer, adFrame;
    private ArrayList<SingleItemModel> items;
    private SharedPreferences languagePrefs;
    String systemLanguage;
    String savedLanguage = "";
    private boolean useSavedLanguage;

    /**
     * Lowercases the language code and builds a Locale from it, using setLocale on API 17 and up
     * and the older locale field below that. updateConfiguration then applies it to this
     * activity's resources, so strings fetched afterwards come from the matching language.
     */
    private void setLocale(String language) {
        Resources r = getResources();
        DisplayMetrics d = r.getDisplayMetrics();
        Configuration c = r.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            c.setLocale(new Locale(language.toLowerCase()));
        } else {
            c.locale = new Locale(language.toLowerCase());
        }
        r.updateConfiguration(c, d);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        languagePrefs = getSharedPreferences("LanguagePref", MODE_PRIVATE);
        useSavedLanguage = languagePrefs.getBoolean("selectedlan", false);
        savedLanguage = languagePrefs.getString("language", "");
        systemLanguage = Locale.getDefault().getLanguage();
        // When "selectedlan" is true the saved language is used, since both branches end up
        // passing savedLanguage's value; otherwise the device language is used. Example: flag
        // true, saved "hi", device "en" gives "hi".
        if (useSavedLanguage) {
            if (savedLanguage.equals(systemLanguage)) {
                setLocale(systemLanguage);
            } else {
                setLocale(savedLanguage);
            }
        } else {
            setLocale(systemLanguage);
        }
        // The locale must be set before this call so the layout inflates with strings in the
        // chosen language.
        setContentView(R.layout.fragment_mor);
        adViewContainer = findViewById(R.id.ad_view_container);
        adFrame = findViewById(R.id.load_FB_AdMob_ad);
        AppUtils.loadBannerAd(this, adFrame, adViewContainer);
        recyclerView = findViewById(R.id.recycler_more);
        titleText = findViewById(R.id.txt);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon acts like the back button.
                onBackPressed();
            }
        });
        // This runs before any of the AppUtils category lists below are read.
        AppUtils.loadGameItems();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves position at 0.
            position = intent.getIntExtra("Position", 0);
        }

        // Positions 1, 2, 3, 5, 6 and 7 select adventure, arcade, action, puzzle, sports and
        // strategy. Each also sets the matching localized title.
        if (position == 3) {
            items = AppUtils.actionGames;
            titleText.setText(getResources().getString(R.string.actiong));
        }
        if (position == 1) {
            items = AppUtils.adventureGames;
            titleText.setText(getResources().getString(R.string.adventure));
        }
        if (position == 2) {
            items = AppUtils.arcadeGames;
            titleText.setText(getResources().getString(R.string.arcade));
        }
        if (position == 5) {
            items = AppUtils.puzzleGames;
            titleText.setText(getResources().getString(R.string.puzzle));
        }
        if (position == 6) {
            items = AppUtils.sportsGames;
            titleText.setText(getResources().getString(R.string.sports));
        }
        if (position == 7) {
            items = AppUtils.strategyGames;
            titleText.setText(getResources().getString(R.string.strategy));
        }

        SingleItemAdapter commonAdapter = new SingleItemAdapter(this, items);
        // Items fill rows three at a time.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(commonAdapter);
    }
}

/*
 * Shows a two-page pager of a status list and a saved-status list, with a tab strip bound to it.
 * Before the layout is inflated, onCreate picks a language code from the "LanguagePref"
 * preferences or the device default and applies it to this activity's resources. It then starts a
 * banner ad load into two containers and prepares the status folder. Next it builds the pager
 * through setupViewPager and binds the tabs, setting each tab's icon and text by index afterwards.
 * The nested adapter keeps fragments and titles in two parallel lists that addFragment fills
 * together.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import newwave.videomaker.statusmaker.fragments.SavedStatusFragment;
import newwave.videomaker.statusmaker.fragments.WhatsAppStatusFragment;
import newwave.videomaker.statusmaker.utils.AppUtils;

public class NV_WhatsappActivity extends AppCompatActivity {

    private FrameLayout adViewContainer;
    private FrameLayout adLoadingLayout;
    private ImageView backButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    LottieAnimationView howToUseAnimation;
    private NV_WhatsappActivity activity;
    private SharedPreferences langPrefs;
    private boolean languageSelected;
    String savedLanguage = "";
    String systemLanguage;

    /**
     * Changes the Configuration held by this activity's Resources and writes it back with
     * updateConfiguration, so only strings resolved after the call use the new locale. The code is
     * lowercased first, e.g. "EN" becomes Locale("en"). API 17 and later use setLocale; older
     * levels assign the public locale field.
     */
    private void setAppLocale(String language_code) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(language_code.toLowerCase()));
        } else {
            conf.locale = new Locale(language_code.toLowerCase());
        }
        resources.updateConfiguration(conf, dm);
    }

    /**
     * The order of the addFragment calls fixes the tab positions, and onCreate depends on it:
     * Status is at index 0 and Saved at index 1. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only
     * the visible page reaches the resumed state. An offscreen limit of 1 keeps the one
     * neighbouring page created, so with two pages neither is destroyed when swiping.
     */
    private void setupViewPager(ViewPager pager) {
        WhatsappPagerAdapter adapter = new WhatsappPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        adapter.addFragment(new WhatsAppStatusFragment(), "Status");
        adapter.addFragment(new SavedStatusFragment(), "Saved Status");
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.langPrefs = getSharedPreferences("LanguagePref", MODE_PRIVATE);
        this.languageSelected = this.langPrefs.getBoolean("selectedlan", false);
        this.savedLanguage = this.langPrefs.getString("language", "");
        this.systemLanguage = Locale.getDefault().getLanguage();
        String language;
        // The saved code is used only when the user has chosen a language. When it equals the
        // system code, both branches give the same result, so the outcome is always the saved code
        // whenever the flag is set. Example: flag true, saved "hi", system "en" gives "hi"; flag
        // false gives "en".
        if (this.languageSelected) {
            if (this.savedLanguage.equals(this.systemLanguage)) {
                language = this.systemLanguage;
            } else {
                language = this.savedLanguage;
            }
        } else {
            language = this.systemLanguage;
        }
        // This must come before setContentView, or the inflated views would keep strings from the
        // previous locale.
        setAppLocale(language);
        setContentView(R.layout.activity_whatsapp);
        this.activity = this;

        this.adViewContainer = findViewById(R.id.ad_view_container);
        this.adLoadingLayout = findViewById(R.id.load_FB_AdMob_ad);
        AppUtils.loadBannerAd(this, adLoadingLayout, adViewContainer);


        this.backButton = findViewById(R.id.iv_back);
        this.tabLayout = findViewById(R.id.tablayout);
        this.viewPager = findViewById(R.id.viewpager);
        this.howToUseAnimation = findViewById(R.id.wp_howtouse);

        // Runs before setupViewPager, so the folder step has finished before either fragment is
        // created.
        AppUtils.createStatusFolder();

        setupViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, with text taken from getPageTitle.
        // The next lines replace that text with string resources resolved in the chosen locale.
        // getTabAt(1) returns a tab only because the adapter holds two pages; removing a fragment
        // would make it null.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.getTabAt(0).setIcon(R.drawable.status1);
        tabLayout.getTabAt(0).setText(R.string.status);

        tabLayout.getTabAt(1).setIcon(R.drawable.saved1);
        tabLayout.getTabAt(1).setText(R.string.saved);

        backButton.setOnClickListener(view -> onBackPressed());

        howToUseAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NV_WhatsappActivity.this, Wp_HowToUseAct.class));
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Position i indexes both lists. getItem hands back the same instance every time, and getCount
     * decides how many pages and tabs exist.
     */
    static class WhatsappPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        WhatsappPagerAdapter(FragmentManager manager, int behavior) {
            super(manager, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        /**
         * Appends to both lists in one step, so a title always matches its fragment. Nothing here
         * calls notifyDataSetChanged, so every fragment must be added before setAdapter.
         */
        void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

}

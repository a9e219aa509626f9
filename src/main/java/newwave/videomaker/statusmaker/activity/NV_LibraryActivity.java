/*
 * Shows a horizontal strip of video categories and a two-column, paged grid of videos fetched with
 * Retrofit, plus a navigation drawer, bottom buttons, a rating dialog, and banner and interstitial
 * ads. onCreate first applies the chosen locale, then inflates the layout, wires views and
 * listeners, and ends in initVideoList. initVideoList installs the scroll-paging listener and,
 * when online, calls loadCategories and loadVideos for "Latest". loadVideos replaces the whole
 * list and adapter for the current page, while loadCategoryVideos appends later pages to the same
 * adapter. The two share currentPage, isLoading, currentCategory and videoList with the scroll
 * listener, swipe refresh and category taps.
 */
package newwave.videomaker.statusmaker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import newwave.videomaker.statusmaker.AppOpenManager;
import newwave.videomaker.statusmaker.MainActivity3;
import newwave.videomaker.statusmaker.MyApplication;
import newwave.videomaker.statusmaker.Retrofit.APIClientData;
import newwave.videomaker.statusmaker.adapter.CategoryAdapter;
import newwave.videomaker.statusmaker.adapter.NativeAdVideoAdapter;
import newwave.videomaker.statusmaker.adapter.NavigationAdapter;
import newwave.videomaker.statusmaker.model.DataModel;
import newwave.videomaker.statusmaker.model.ModelCategoryResponse;
import newwave.videomaker.statusmaker.model.ModelVideoResponce;
import newwave.videomaker.statusmaker.model.VideoviewModel;
import newwave.videomaker.statusmaker.utils.AppInitializer;
import newwave.videomaker.statusmaker.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NV_LibraryActivity extends AppCompatActivity {

    Dialog rateDialog;
    RatingBar ratingBar;
    MediaPlayer clickSound;
    /**
     * Replaced by a fresh instance each time loadInterstitialAd runs, so
     * AppUtils.showInterstitialAd always receives the most recently requested ad.
     */
    private InterstitialAd interstitialAd;
    private FrameLayout adViewContainer;
    private FrameLayout adLoadContainer;

    private LottieAnimationView libraryButton;
    private LottieAnimationView homeButton;
    ImageView gameAnimView;
    ImageView wallAnimView;
    LinearLayout gamezopButton;
    LinearLayout wallpaperButton;
    ImageView languageButton;

    FirebaseAnalytics firebaseAnalytics;
    LinearLayout backButton;
    String currentLanguage;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Read from the "LanguagePref" preferences in onCreate; when true, the saved language code
     * overrides the device language.
     */
    private boolean languageSelected;
    /**
     * Holds the last value read from the "isAdshown" default preference when a category is tapped.
     */
    boolean adShown;
    private SharedPreferences languagePrefs;
    ActionBarDrawerToggle drawerToggle;

    private androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    private ListView drawerList;
    private EditText searchBar;
    /**
     * loadVideos replaces this with a new list that has a null slot at index 1, loadCategoryVideos
     * appends pages to it, and swipe refresh clears it.
     */
    private ArrayList<VideoviewModel> videoList = new ArrayList<>();
    private RecyclerView categoryRecycler = null;
    private RecyclerView videoRecycler = null;
    private LinearLayout progressLayout;
    private LottieAnimationView loadingAnimation,noDataAnimation;
    private LinearLayout noDataLayout = null;
    /**
     * Starts as "Latest". Category taps change it, and swipe refresh and scroll paging use it for
     * their requests.
     */
    private String currentCategory = "Latest";
    /**
     * One-based page number sent as "page". Category taps and swipe refresh reset it to 1, the
     * scroll listener raises it before fetching, and loadCategoryVideos lowers it again when a
     * fetch fails.
     */
    private int currentPage = 1;
    private boolean isLoading = false;
    /**
     * Written by the scroll listener on every scroll event and read only there, to decide when the
     * end of the grid is reached.
     */
    private int visibleChildCount, totalItemCount, firstVisiblePosition;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private Activity hostActivity;
    /**
     * Category taps since the last interstitial; it is reset to 0 when it reaches 5.
     */
    int categoryClickCount=0;
    /**
     * Drawer navigations to items 0 to 3; showAdIfNeeded reads it and resets it at 4.
     */
    int navigationCount = 0;
    String savedLanguageValue="";
    private androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    private NativeAdVideoAdapter videoAdapter;

    /**
     * Copies the named asset into the app cache directory under the same name, overwriting any
     * earlier copy. Any exception is caught and dropped, so onCreate goes on whether or not the
     * copy succeeded.
     */
    private void copyAssetToCache(String fileName) {
        try {
            // Open asset file as input stream
            InputStream inputStream = getAssets().open(fileName);

            // Define the destination in cache directory
            String outputFilePath = getCacheDir() + "/" + fileName;

            // Open output stream to copy the file to cache
            FileOutputStream outputStream = new FileOutputStream(outputFilePath);

            // read fills up to 1024 bytes per pass and write sends only the bytes read, so the
            // last short chunk is not padded. For example, a 2500-byte asset is copied as 1024,
            // 1024 and 452 bytes, and then read returns -1.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            // Close streams
            inputStream.close();
            outputStream.flush();
            outputStream.close();


        } catch (Exception e) {
            e.getMessage();
        }
    }




    /**
     * Fetches the category list and, when the response holds a non-empty msg list, shows it in the
     * category strip and installs the tap listener. A null body or an empty list shows the no-data
     * view instead.
     */
    private void loadCategories(){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app", "com.example.statusmaker");
        jsonObject.addProperty("cat", "Latest");

        // The request always asks with cat "Latest", whatever category is selected. A failed call
        // shows the no-data view.
        APIClientData.getInterface().getAllCategory(jsonObject).enqueue(new Callback<ModelCategoryResponse>() {
            @Override
            public void onResponse(Call<ModelCategoryResponse> call, Response<ModelCategoryResponse> response) {
                ModelCategoryResponse modelCategory = response.body();

                if (modelCategory != null && modelCategory.getMsg() != null && !modelCategory.getMsg().isEmpty()) {
                    noDataLayout.setVisibility(View.GONE);
                    CategoryAdapter categoryAdapter = new CategoryAdapter(hostActivity, modelCategory.getMsg());
                    // A GridLayoutManager with span count 1 and HORIZONTAL orientation lays the
                    // categories out as a single row that scrolls sideways.
                    categoryRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 1, GridLayoutManager.HORIZONTAL, false));
                    categoryRecycler.setAdapter(categoryAdapter);
                    // On a tap, the listener plays the click sound, resets paging and stores the
                    // category. It then logs the choice, reloads the grid from page 1, refreshes
                    // the strip, and may show an interstitial.
                    categoryAdapter.setListener((position, categories) -> {

                        clickSound.start();

                    // Must be reset before loadVideos runs, because loadVideos sends currentPage;
                    // otherwise the new category would open at the page reached in the old one.
                    currentPage = 1;
                    categoryClickCount++;
                    currentCategory = categories.get(position).getCategory();

                        try {
                            Bundle params=new Bundle();
                            params.putString("category_name",currentCategory);
                            // Errors from analytics logging are swallowed, so they never stop the
                            // video reload below.
                            firebaseAnalytics.logEvent("LVSM_cat_name",params);

                        }catch (Exception e){}

                        loadVideos(currentCategory);
                    categoryAdapter.notifyDataSetChanged();
                    adShown = prefs.getBoolean("isAdshown", true);

                    // every fifth category tap shows an interstitial
                    if (categoryClickCount == 5) {
                        // Resetting to 0 starts the count again. For example, taps 1 to 4 show
                        // nothing, tap 5 shows an ad and resets the count, and tap 10 shows the
                        // next ad. commit writes the "isAdshown" flag synchronously before the ad
                        // is shown.
                        categoryClickCount = 0;
                        prefsEditor = prefs.edit();
                        prefsEditor.putBoolean("isAdshown", false);
                        prefsEditor.commit();
                        AppUtils.showInterstitialAd(interstitialAd, hostActivity);
                        // A fresh interstitial is requested right after showing one, so the next
                        // trigger has an ad instance loading.
                        loadInterstitialAd();
                    }
                });
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }


            }

            @Override
            public void onFailure(Call<ModelCategoryResponse> call, Throwable t) {
                noDataLayout.setVisibility(View.VISIBLE);


            }
        });
    }

    /**
     * Requests page currentPage of the given category and appends its items to videoList and the
     * existing adapter. Unlike loadVideos, it adds no null slot and creates no new adapter. It
     * therefore needs videoAdapter to have been set by an earlier successful loadVideos.
     */
    private void loadCategoryVideos(String category) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app", "com.example.statusmaker");
        jsonObject.addProperty("cat", category);
        jsonObject.addProperty("page", currentPage);

        try {
            APIClientData.getInterface().getCatVideo(jsonObject).enqueue(new Callback<ModelVideoResponce>() {
                @Override
                public void onResponse(retrofit2.Call<ModelVideoResponce> call, Response<ModelVideoResponce> response) {
                    // Success here means an HTTP 2xx status and a non-null body; the body's code
                    // field, which loadVideos checks, is not looked at.
                    if (response.isSuccessful() && response.body() != null) {
                        ModelVideoResponce modelVideoResponce = response.body();

                        noDataLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                        videoRecycler.setVisibility(View.VISIBLE);

                        // Items are appended in response order. An empty msg list appends nothing,
                        // but isLoading is still cleared, so scrolling can ask for the following
                        // page.
                        for (int i = 0; i < modelVideoResponce.getMsg().size(); i++) {
                            videoList.add(modelVideoResponce.getMsg().get(i));
                        }

                        videoAdapter.setVideos(videoList);
                        videoAdapter.notifyDataSetChanged();
                        // While isLoading stays true, the scroll listener requests no further pages.
                        isLoading = false;

                    } else {
                        Toast.makeText(hostActivity, "No video found", Toast.LENGTH_SHORT).show();
                        // The page was not added: the next scroll asks for it again.
                        currentPage--;
                        isLoading = false;
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<ModelVideoResponce> call, Throwable t) {
                    // Rolls back the increment made by the scroll listener. For example, if
                    // fetching page 3 fails, currentPage goes back to 2, and the next scroll to
                    // the end requests page 3 again.
                    currentPage--;
                    isLoading = false;

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards the tapped row position to onNavItemSelected, whose cases follow the order of the
     * drawerItem array built in onCreate.
     */
    private class NavItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onNavItemSelected(position);
        }
    }

    /**
     * Positions 0 to 3 open a screen, add to navigationCount and then call showAdIfNeeded.
     * Position 4 opens the tutorial without counting. Positions 5 to 7 return early, so only
     * positions 0 to 4 reach the checked-item update at the end.
     */
    private void onNavItemSelected(int position) {
        Intent intent;
        switch (position) {
            case 0:
                navigationCount++;
                Bundle albumBundle=new Bundle();
                albumBundle.putString("nav_album_LVSM","nav_album_LVSM");
                firebaseAnalytics.logEvent("LVSM_nav_album",albumBundle);
                intent = new Intent(hostActivity, NV_AlbumdataActivity.class);
                startActivity(intent);
                showAdIfNeeded();
                break;
            case 1:
                navigationCount++;
                Bundle homeBundle=new Bundle();
                homeBundle.putString("library_LVSM","library_LVSM");
                firebaseAnalytics.logEvent("LVSM_nav_home",homeBundle);
                intent = new Intent(hostActivity, MainActivity.class);
                startActivity(intent);
                showAdIfNeeded();
                break;
            case 2:
                navigationCount++;
                Bundle whsBundle=new Bundle();
                whsBundle.putString("whs_LVSM","whs_LVSM");
                firebaseAnalytics.logEvent("LVSM_nav_whs",whsBundle);
                intent = new Intent(hostActivity, NV_WhatsappActivity.class);
                startActivity(intent);
                showAdIfNeeded();
                break;
            case 3:
                navigationCount++;
                Bundle langBundle=new Bundle();
                langBundle.putString("lang_LVSM","lang_LVSM");
                firebaseAnalytics.logEvent("LVSM_nav_lang",langBundle);
                intent = new Intent(this, Language_Selection.class);
                intent.putExtra("fromLay",true);
                startActivity(intent);
                showAdIfNeeded();
                break;

            case 4:
                Bundle htuBundle=new Bundle();
                htuBundle.putString("htu_LVSM","htu_LVSM");
                firebaseAnalytics.logEvent("LVSM_nav_htu",htuBundle);
                Intent htu = new Intent(hostActivity, WelcomeActivity.class);
                htu.putExtra("fromNav",true);
                startActivity(htu);
                break;

            case 5:
                // Cleared before the rate dialog and the share chooser, just as the rate dialog
                // clears it before opening the store page.
                AppOpenManager.showAdOnStart = false;
                showRateDialog();
                return;

            case 6:
                AppOpenManager.showAdOnStart = false;
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The package name is appended directly to the R.string.share text, with no
                // separator added here.
                String shareBody = getString(R.string.share) + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share App..."));
                return;

            case 7:
                // The privacy policy dialog opens only when a network is connected; any exception
                // it throws is ignored.
                if (AppUtils.isNetworkConnected(getApplicationContext())) {
                    try {
                        AppUtils.showWebDialog(hostActivity,
                                "http://policy.example/privacy-policy.html", "Privacy Policy");
                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Connect to Internet", Toast.LENGTH_LONG).show();
                }
                return;

            default:
                return;
        }
        // Reached only from cases 0 to 4, because every other case returns before this point.
        drawerList.setItemChecked(position, true);
        drawerList.setSelection(position);
    }

    /**
     * Lowercases the code and writes it into the shared Resources configuration: API 17 and above
     * use setLocale, older versions assign the locale field. It must run before setContentView so
     * that the inflated layout and later getString calls use the new language.
     */
    private void setAppLocale(String languageCode) {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(new Locale(languageCode.toLowerCase()));
        } else {
            config.locale = new Locale(languageCode.toLowerCase());
        }
        resources.updateConfiguration(config, dm);
    }

    @Override
    @SuppressLint({"WrongConstant", "MissingPermission"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        languagePrefs = getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
        languageSelected = languagePrefs.getBoolean("selectedlan", false);
        savedLanguageValue = languagePrefs.getString("language", "");

        currentLanguage = Locale.getDefault().getLanguage();

        String languageToLoad = currentLanguage;
        if (languageSelected) {
            // When the user has picked a language, the saved code always wins, since both branches
            // of the ternary then give the saved value. For example, with device "en" and saved
            // "hi" the app uses "hi"; with no pick it stays "en".
            languageToLoad = savedLanguageValue.equals(currentLanguage) ? currentLanguage : savedLanguageValue;
        }

        setAppLocale(languageToLoad);

        setContentView(R.layout.mainpage_lay);

        // Must be assigned before loadInterstitialAd on the lines below, which builds the ad from
        // hostActivity.
        hostActivity = NV_LibraryActivity.this;

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        loadInterstitialAd();
        // prefs and clickSound are created before any listener is installed, because the category
        // and button listeners use both.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        clickSound = MediaPlayer.create(this, R.raw.btn_click);

        drawerLayout =  findViewById(R.id.drawer_layout);
        drawerList =  findViewById(R.id.left_drawer);
        searchBar = findViewById(R.id.et_search_bar);
        progressLayout =  findViewById(R.id.ll_progressbar);
        swipeRefresh = findViewById(R.id.swiperefreshLayout);
        adViewContainer =  findViewById(R.id.ad_view_container);
        adLoadContainer =  findViewById(R.id.load_FB_AdMob_ad);
        noDataAnimation = findViewById(R.id.lottiAnimationNodata);
        loadingAnimation = findViewById(R.id.animationView);
        categoryRecycler =  findViewById(R.id.rv_all_category);
        noDataLayout =  findViewById(R.id.ll_no_data_available);
        videoRecycler =  findViewById(R.id.rv_all_videos);
        backButton = findViewById(R.id.ll_back);
        homeButton = findViewById(R.id.ll_home);
        gameAnimView = findViewById(R.id.game_anim);
        wallAnimView = findViewById(R.id.wall_anim);
        gamezopButton = findViewById(R.id.gamezopbtn);
        libraryButton = findViewById(R.id.ll_library);
        wallpaperButton = findViewById(R.id.wall_btn);
        languageButton = findViewById(R.id.lang);

        AppUtils.loadBannerAd(this,adLoadContainer,adViewContainer);

        noDataAnimation.playAnimation();



        // Each index must match its case in onNavItemSelected, such as 3 for language and 5 for
        // rate. The slots are filled out of order, but all eight are set before the adapter reads
        // them.
        DataModel[] drawerItem = new DataModel[8];
        drawerItem[0] = new DataModel(R.drawable.myalbums, getResources().getString(R.string.myalbum));
        drawerItem[1] = new DataModel(R.drawable.home1, getResources().getString(R.string.go_to_home));
        drawerItem[2] = new DataModel(R.drawable.status, getResources().getString(R.string.status_saver));
        drawerItem[5] = new DataModel(R.drawable.rateus, getResources().getString(R.string.rate_us));
        drawerItem[6] = new DataModel(R.drawable.share_nav, getResources().getString(R.string.share1));
        drawerItem[7] = new DataModel(R.drawable.privacy1, getResources().getString(R.string.privacy_policy));

        drawerItem[3] = new DataModel(R.drawable.languages, getResources().getString(R.string.app_lang));
        drawerItem[4] = new DataModel(R.drawable.howto_use, getResources().getString(R.string.app_tutorial));


       NavigationAdapter adapter = new NavigationAdapter(NV_LibraryActivity.this,R.layout.row_nav_drawer, drawerItem);

        drawerList.setAdapter(adapter);

        drawerList.setOnItemClickListener(new NavItemClickListener());
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState aligns the toggle's indicator with the drawer's current open or closed state
        // after the listener is added.
        drawerToggle.syncState();

        AppInitializer appInitializer=new AppInitializer(this);
        appInitializer.initialize();

        // Installs a VM policy built with no detections enabled, replacing whatever VM policy was
        // set before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        copyAssetToCache("blankimage.jpg");


        // One Animation instance is shared by both icons, so they run the same shake together.
        Animation shakeAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.shake);

        gameAnimView.setAnimation(shakeAnimation);
        wallAnimView.setAnimation(shakeAnimation);

        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                Intent intent = new Intent(NV_LibraryActivity.this, Language_Selection.class);
                intent.putExtra("fromLay",true);
                startActivity(intent);
            }
        });

        gamezopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickSound.start();
                Bundle gameBundle = new Bundle();
                gameBundle.putString("btn_gamezop_LVSM", "btn_gamezop_LVSM");
                firebaseAnalytics.logEvent("LVSM_btn_gamezop", gameBundle);
                Intent intent = new Intent(NV_LibraryActivity.this, GameFragment.class);
                startActivity(intent);

            }
        });


        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(getApplicationContext())) {
                    clickSound.start();
                    Bundle wallBundle = new Bundle();
                    wallBundle.putString("btn_wallp_LVSM", "btn_wallp_LVSM");
                    firebaseAnalytics.logEvent("LVSM_btn_wallp", wallBundle);
                    Intent intent = new Intent(NV_LibraryActivity.this, MainActivity3.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
                }
            }
        });
        libraryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                Bundle homeBundle=new Bundle();
                homeBundle.putString("btn_home_LVSM","btn_home_LVSM");
                firebaseAnalytics.logEvent("LVSM_btn_home",homeBundle);
                Intent intent = new Intent(NV_LibraryActivity.this,MainActivity.class);
                startActivity(intent);

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                drawerLayout.openDrawer(GravityCompat.START, true);
            }
        });

        // Unlike libraryButton, which leaves this activity on the back stack, this button finishes
        // it after starting MainActivity.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                startActivity(new Intent(hostActivity, MainActivity.class));
                finish();
            }
        });

        // Resets to page 1 and clears the list; loadVideos then builds a new list and adapter when
        // its response arrives. The spinner is stopped at once, before the request completes,
        // while loadVideos shows its own progress layout.
        swipeRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            videoList.clear();
            loadVideos(currentCategory);
            try {
                videoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            swipeRefresh.setRefreshing(false);
        });

        initVideoList();

    }

    /**
     * Installs a two-column staggered grid with an end-of-list paging listener, then loads the
     * first data only if a network is connected.
     */
    private void initVideoList() {

        staggeredLayoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
        );

        videoRecycler.setLayoutManager(staggeredLayoutManager);
        // Declares that item changes do not change the RecyclerView's own size, so it skips
        // re-measuring itself on adapter updates.
        videoRecycler.setHasFixedSize(true);
        videoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleChildCount = staggeredLayoutManager.getChildCount();
                totalItemCount = staggeredLayoutManager.getItemCount();

                // With two columns, one first-visible position is returned per span, and only span
                // 0's value is used.
                int[] firstVisiblePositions = staggeredLayoutManager.findFirstVisibleItemPositions(null);

                if (firstVisiblePositions != null && firstVisiblePositions.length > 0) {
                    firstVisiblePosition = firstVisiblePositions[0];
                }

                // near the end of the list: fetch the next page
                if (!isLoading) {
                    // Triggers once the visible rows reach the last item. For example, 6 visible
                    // children starting at position 10 with 16 items gives 16 >= 16, so page 2 is
                    // requested; at position 9 the sum is 15 and nothing happens.
                    if (visibleChildCount + firstVisiblePosition >= totalItemCount) {
                        isLoading = true;
                        // The page is raised before the fetch; loadCategoryVideos lowers it again
                        // if the response fails.
                        currentPage++;

                        progressLayout.setVisibility(View.VISIBLE);

                        // Fetches after a 100 ms delay. The progress layout is hidden as soon as
                        // the request is queued, not when its response arrives.
                        new Handler(getMainLooper()).postDelayed(() -> {
                            loadCategoryVideos(currentCategory);
                            progressLayout.setVisibility(View.GONE);
                        }, 100);
                    }
                }
            }
        });

        // When offline, only the loading animation is shown and no request is made; swipe refresh
        // is the only later path in this activity that loads again.
        if (AppUtils.isNetworkConnected(hostActivity)) {
            loadingAnimation.setVisibility(View.GONE);
            loadingAnimation.cancelAnimation();

            loadCategories();
            loadVideos("Latest");
        } else {
            loadingAnimation.setVisibility(View.VISIBLE);
            loadingAnimation.playAnimation();
        }
    }

    /**
     * Shows an interstitial on the first and third counted navigation and resets the count at the
     * fourth. For example, counts 1, 2, 3, 4 give ad, none, ad, then none with a reset to 0, so
     * the fifth navigation counts as 1 again.
     */
    public void showAdIfNeeded() {
        if (navigationCount == 1 || navigationCount== 3) {

            AppUtils.showInterstitialAd(interstitialAd, hostActivity);
            loadInterstitialAd();

        } else if (navigationCount== 4) {

            navigationCount= 0;

        }
    }


    /**
     * Loads page currentPage of a category and replaces the grid with it, showing the no-data view
     * on failure, a non-"200" code, or any exception such as a null body.
     */
    public void loadVideos(String category) {

        progressLayout.setVisibility(View.VISIBLE);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app", "com.example.statusmaker");
        jsonObject.addProperty("cat", category);
        jsonObject.addProperty("page", currentPage);

        try {
            APIClientData.getInterface().getCatVideo(jsonObject).enqueue(new Callback<ModelVideoResponce>() {
                @Override
                public void onResponse(retrofit2.Call<ModelVideoResponce> call, Response<ModelVideoResponce> response) {

                    try {
                        ModelVideoResponce modelVideoResponce = response.body();

                        // The code is compared as the string "200". A null body throws inside the
                        // try, and the catch below shows the no-data view.
                        if (modelVideoResponce.getCode() != null && modelVideoResponce.getCode().equals("200")) {
                            noDataLayout.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);
                            videoRecycler.setVisibility(View.VISIBLE);

                            // Each call builds a new list, a new adapter and a new layout manager.
                            // The scroll listener reads the staggeredLayoutManager field, so it
                            // follows the new manager.
                            videoList =  new ArrayList<>();
                            for (int j = 0; j < modelVideoResponce.getMsg().size(); j++) {

                                // null entry marks an extra slot at position 1
                                if (j == 1) {
                                    // For example, msg [A, B, C] becomes [A, null, B, C]. A
                                    // one-item response gets no null, because index 1 is never
                                    // reached.
                                    videoList.add(null);
                                }

                                videoList.add(modelVideoResponce.getMsg().get(j));
                            }

                            videoAdapter = new NativeAdVideoAdapter(hostActivity, videoList, category);
                            staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            videoRecycler.setLayoutManager(staggeredLayoutManager);
                            videoRecycler.setAdapter(videoAdapter);
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                            videoRecycler.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {

                        progressLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        videoRecycler.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<ModelVideoResponce> call, Throwable t) {

                    progressLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    videoRecycler.setVisibility(View.GONE);


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call initializes MobileAds, creates a new InterstitialAd with the unit id from
     * resources, and starts loading it. It runs once in onCreate and again after every
     * interstitial shown.
     */
    @SuppressLint("MissingPermission")
    public void loadInterstitialAd() {
        MobileAds.initialize(hostActivity);
        interstitialAd = new InterstitialAd(hostActivity);
        interstitialAd.setAdUnitId(hostActivity.getString(R.string.admob_init));

        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

    /**
     * Builds a new dialog on every call, sized to its content and centered, and shows it. Tapping
     * outside, the back key or the close image dismisses it.
     */
    public void showRateDialog() {
        rateDialog = new Dialog(this);
        rateDialog.setContentView(R.layout.rateme);
        rateDialog.setCanceledOnTouchOutside(true);
        rateDialog.setCancelable(true);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Window window = rateDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        ImageView imageView = rateDialog.findViewById(R.id.closeUninstall_uninstalled);
        Button ratingButtonPositive =
                rateDialog.findViewById(R.id.dialog_rating_button_positive);
        ratingBar = rateDialog.findViewById(R.id.ratingBar);

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rateDialog.dismiss();
            }
        });

        ratingButtonPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A rating of 0 asks for feedback; above 0 and below 4.5 thanks the user; 4.5 and
                // above opens the store page. For example, 4.0 only shows the thanks toast, while
                // 4.5 opens the store.
                if (ratingBar.getRating() == 0.0f) {
                    Toast.makeText(getApplicationContext(), "Please give us your valuble feedback", Toast.LENGTH_LONG).show();
                } else if (ratingBar.getRating() > 0.0f && ratingBar.getRating() < 4.5) {
                    Toast.makeText(getApplicationContext(), "Thanks for your valuable feedback.We will look into this.", Toast.LENGTH_LONG).show();
                } else {
                    // On success, the dialog is dismissed and the method returns. If no app can
                    // open the link, a toast is shown and execution falls through to the dismiss
                    // below.
                    try {
                        AppOpenManager.showAdOnStart = false;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        rateDialog.dismiss();
                        return;
                    } catch (ActivityNotFoundException e) {
                        AppOpenManager.showAdOnStart = false;
                        Toast.makeText(getApplicationContext(), "No application found to open the store page.", Toast.LENGTH_LONG).show();
                    }

                }
                rateDialog.dismiss();
            }
        });
        rateDialog.show();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; MainActivity is started on top of
        // it.
        startActivity(new Intent(hostActivity, MainActivity.class));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the click-sound player created in onCreate; the null check covers the case
        // where MediaPlayer.create returned null.
        if (clickSound != null) {
            clickSound.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared MyApplication.isPaused flag each time this screen returns to the
        // foreground.
        MyApplication.isPaused = false;

    }

}

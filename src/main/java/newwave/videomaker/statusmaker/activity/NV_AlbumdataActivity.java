/*
 * Lists the app's saved videos in a two-column staggered grid. onCreate applies the chosen locale
 * before inflating the layout, binds the views, starts a banner ad load and then calls
 * showVideoList. showVideoList calls loadVideoFiles, which scans a folder named after the app
 * under the data directory and fills videoPaths. Those paths are copied into displayedPaths, with
 * a null slot inserted, and passed to SavedVideosAdapter. When no file qualifies, the empty-state
 * view is shown instead.
 */
package newwave.videomaker.statusmaker.activity;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import newwave.videomaker.statusmaker.adapter.SavedVideosAdapter;
import newwave.videomaker.statusmaker.utils.DrawableTextView;
import newwave.videomaker.statusmaker.utils.AppUtils;

public class NV_AlbumdataActivity extends AppCompatActivity {
    Activity activity;
    DrawableTextView noCreationsView;
    ArrayList<String> videoPaths = new ArrayList<>();
    ArrayList<String> displayedPaths = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView backButton;
    private FrameLayout adContainer,adLoadContainer;
    StaggeredGridLayoutManager layoutManager;
    private SharedPreferences prefs;
    private boolean useSavedLanguage;
    String deviceLanguage,savedLanguage="";
    /**
     * Builds a locale from the lowercased language code and writes it into the shared Resources
     * configuration. It has to run before setContentView so that the inflated views pick up text
     * in that locale. Below API 17 the locale field is assigned directly because setLocale is
     * unavailable there.
     */
    private void setAppLanguage(String language) {
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(new Locale(language.toLowerCase()));
        } else {
            configuration.locale = new Locale(language.toLowerCase());
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Clears videoPaths, refills it and returns that same list object. Creating the folder when it
     * is missing means a first run gets an empty listing rather than a null one. Only regular
     * files directly inside the folder are examined: subdirectories are printed and skipped, not
     * searched.
     */
    public ArrayList<String> loadVideoFiles() {
        videoPaths.clear();
        //app directory
        File mFolder = new File(getDataDir().toString(), getResources().getString(R.string.app_name));
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        String folderPath = mFolder.getPath();
        if (!new File(folderPath).exists()) {
            new File(folderPath).mkdirs();
        }
        //getting all files in directory
        File folder = new File(folderPath);
        File[] listOfFiles = folder.listFiles();

        if (listOfFiles != null) {
            for (int i = 0; i < listOfFiles.length; i++) {

                if (listOfFiles[i].isFile()) {
                    System.out.println("File " + listOfFiles[i].getName());
                    // The name only has to contain ".mp4" somewhere, so "a.mp4.tmp" also matches.
                    // The file must also be strictly larger than 1024 bytes, so a file of exactly
                    // 1 KB is left out.
                    if (listOfFiles[i].getName().contains(".mp4") && listOfFiles[i].length() > 1024) {
                        videoPaths.add(listOfFiles[i].getPath());
                    }
                } else if (listOfFiles[i].isDirectory()) {
                    System.out.println("Directory " + listOfFiles[i].getName());
                }
            }
        }
        return videoPaths;
    }

    /**
     * For three videos A, B and C, displayedPaths becomes A, null, B, C, because a null is added
     * just before the second element. With a single video no null is added. The null entry is left
     * for SavedVideosAdapter to handle. displayedPaths is appended to and never cleared here.
     */
    public void showVideoList() {
        videoPaths = loadVideoFiles();
        if (videoPaths.size() > 0) {
            for (int i = 0; i < videoPaths.size(); i++) {
                if (i == 1) {
                    displayedPaths.add(null);
                }
                displayedPaths.add(videoPaths.get(i));
            }
            if (displayedPaths != null && displayedPaths.size() > 0) {
                SavedVideosAdapter savedVideosAdapter = new SavedVideosAdapter(this, displayedPaths);
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(savedVideosAdapter);
            }
        } else
            noCreationsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences("LanguagePref", MODE_PRIVATE);
        useSavedLanguage = prefs.getBoolean("selectedlan", false);
        savedLanguage = prefs.getString("language", "");
        deviceLanguage = Locale.getDefault().getLanguage();

        // The inner branch picks deviceLanguage only when it already equals savedLanguage. The
        // whole expression therefore resolves to savedLanguage when "selectedlan" is set, and to
        // the device language otherwise.
        setAppLanguage(useSavedLanguage ? savedLanguage.equals(deviceLanguage) ? deviceLanguage : savedLanguage : deviceLanguage);
        setContentView(R.layout.activity_album);
        backButton = (ImageView) findViewById(R.id.iv_back);
        noCreationsView = (DrawableTextView) findViewById(R.id.nocreations);
        recyclerView = (RecyclerView) findViewById(R.id.rv_video_list);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adLoadContainer = (FrameLayout) findViewById(R.id.load_FB_AdMob_ad);
        activity = this;
        AppUtils.loadBannerAd(this, adLoadContainer, adContainer);
        backButton.setOnClickListener(view -> onBackPressed());

        // Called last because it needs recyclerView and noCreationsView, which are bound above.
        showVideoList();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Process-wide setup. It initializes ConfigStore, Firebase, Mobile Ads and an AppOpenManager, then
 * fetches Remote Config on a new thread. When the fetch completes, a successful result fills two
 * ConfigStore keys, but only if they are still empty. Whatever the result, it then creates an
 * ExoPlayer SimpleCache over the cache directory once, with an LRU evictor. The interstitial
 * methods use the interstitialAd field, which is assigned only in initInterstitialAd. clearCache
 * deletes the cache directory tree and asks for garbage collection.
 */
package newwave.videomaker.statusmaker;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;

import newwave.videomaker.statusmaker.utils.ConfigKey;
import newwave.videomaker.statusmaker.utils.ConfigStore;

public class    MyApplication extends Application {
    public FirebaseRemoteConfig remoteConfig;
    public static SimpleCache videoCache;
    /**
     * 90 * 1024 * 1024 = 94371840 bytes. The L suffix keeps the multiplication in long.
     */
    public static Long maxCacheSize = 90 * 1024L * 1024L;
    public static LeastRecentlyUsedCacheEvictor cacheEvictor = null;
    public static ExoDatabaseProvider databaseProvider = null;
    public static boolean initialized = false;
    public static boolean isPaused = false;
    public Context appContext;
    public InterstitialAd interstitialAd;
    @Override
    public void onCreate() {
        super.onCreate();
        ConfigStore.init(this);
        FirebaseApp.initializeApp(this);
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AppOpenManager appOpenManager=new AppOpenManager(this);

        // Must come before the fetch thread starts, because it assigns remoteConfig, which
        // fetchRemoteConfig dereferences.
        setupRemoteConfig();
        new Thread(() -> {
            fetchRemoteConfig();
        }).start();

        try {
            appContext = this;

        } catch (Exception e) {
            e.printStackTrace();
        }
        FirebaseApp.initializeApp(this);
    }
    public void clearCache() {
        try {
           deleteRecursive(this.getCacheDir());
        }catch (Exception e){
            e.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    public void fetchRemoteConfig() {
        try {
            // This only starts the task. onRemoteConfigFetched runs when the task completes,
            // whether it succeeded or failed.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this::onRemoteConfigFetched);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_SPLASH_APP));

    }
    /**
     * Depth-first: children are deleted before their directory. It returns true only if every
     * entry and the directory itself were removed, and it stops at the first failure, leaving
     * later entries in place. A null or missing path returns false. Example: a directory holding
     * one file deletes the file, then the directory.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        // Try to delete the file/folder if exist
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i]))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();// delete() methods return true or false
        }

        return false;
    }
    /**
     * Shows the {@link InterstitialAd}.
     */
    public void showInterstitialAd(){
        // interstitialAd is null until initInterstitialAd has run, and the same holds for the two
        // methods below.
        interstitialAd.show();
    }


    /**
     * Sets up Remote Config and its settings.
     */
    public void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(
                new FirebaseRemoteConfigSettings.Builder()
                        .build()
        );
    }
    public boolean isInterstitialLoaded() {
        if (interstitialAd.isLoaded())
            return true;
        else
            return false;
    }
    /**
     * Requests a new interstitial ad.
     */
    public void requestInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }
    public void onRemoteConfigFetched(Task<Boolean> task) {
        if (task.isSuccessful()) {

            // The Remote Config key names are read from string resources.
            String kotlins_api = remoteConfig.getString(getResources().getString(R.string.Kotlins_api));
            String kotlins_key = remoteConfig.getString(getResources().getString(R.string.Kotlins_key));

            // A value already stored is never overwritten, so only the first successful fetch
            // fills each key.
            if (TextUtils.isEmpty(ConfigStore.get(ConfigKey.MYGST_API))) {
                ConfigStore.put(ConfigKey.MYGST_API, kotlins_api);
            }
            if (TextUtils.isEmpty(ConfigStore.get(ConfigKey.MYGST_KEY))) {
                ConfigStore.put(ConfigKey.MYGST_KEY, kotlins_key);
            }

        }
        // The null checks create each cache object once per process even if this callback runs
        // again. SimpleCache permits only one instance per directory.
        if (cacheEvictor == null) {
            cacheEvictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        }

        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }

        if (videoCache == null) {
            videoCache = new SimpleCache(this.getCacheDir(), cacheEvictor, databaseProvider);
            // The threshold is 400207768 bytes, about 381.7 MiB. If the cache is at or above it,
            // clearCache runs right after the cache is created.
            if (videoCache.getCacheSpace() >= 400207768) {
                clearCache();
            }
        }
    }
}

/*
 * Loads and shows a full-screen app-open ad each time the app process comes back to the
 * foreground. The constructor registers for activity callbacks, which track the current activity,
 * and for process ON_START, which calls showAdIfAvailable. A loaded ad is kept with its load time
 * and counts as available for four hours. After the ad is dismissed it is dropped and a new load
 * starts. The static showAdOnStart flag lets other code skip one foreground show, after which it
 * resets to true.
 */
package newwave.videomaker.statusmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every instance. It turns true when the ad has shown and false
     * when the ad is dismissed.
     */
    private static boolean isShowingAd = false;
    public static boolean showAdOnStart=true;
    private final MyApplication application;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Milliseconds since the epoch at the last successful load. It stays 0 until then, but
     * isAdAvailable also needs a non-null ad.
     */
    private long loadTime = 0;

    /** Constructor. */
    public AppOpenManager(MyApplication application) {
        this.application = application;
        // Both registrations keep this object reachable, so the caller does not have to hold on to
        // it.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(this);
    }

    /** Request an ad. */
    public void loadAd() {
        // A still-fresh ad is kept instead of being replaced.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        // A failed load leaves appOpenAd and loadTime as they were, so the next
                        // foreground start tries loadAd again through the else branch below.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }
                };
        AdRequest request =  createAdRequest();
        AppOpenAd.load(
                application,application.getResources().getString(R.string.APP_OPEN_ID),request,AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
    /**
     * Creates and returns ad request.
     */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }


    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(4);
    }

    /**
     * Example: with numHours 4 the limit is 3600000 * 4 = 14400000 ms. An ad loaded 3.5 hours ago
     * gives 12600000, which is below the limit, so the result is true.
     */
    private boolean wasLoadedWithin(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Shows the ad if one isn't already showing. */
    @SuppressLint("LongLogTag")
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    appOpenAd = null;
                    isShowingAd = false;
                    loadAd();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                }
                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    isShowingAd = true;
                }
            };

            // When the flag is false, this foreground start shows nothing and only re-arms the
            // flag. The held ad stays for the next start.
            if(showAdOnStart)
            {
                // Shown over the activity most recently started or resumed.
                appOpenAd.show(currentActivity, fullScreenContentCallback);
            }
            else
                {
                showAdOnStart=true;
            }

        } else {
            // Reached when no fresh ad is held or one is already on screen. loadAd returns at once
            // if a fresh ad is held.
            loadAd();
        }
    }

    /** LifecycleObserver methods */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @SuppressLint("LongLogTag")
    public void onStart() {
        showAdIfAvailable();
    }

    /** ActivityLifecycleCallback methods */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the one that is stored.
        currentActivity = null;
    }
}

// Stand-in for Google Mobile Ads' AppOpenAd: no ad service here, a load never fills unless a test calls fillNextLoad().
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    private static volatile boolean fillNext;

    /** For tests only: the next load fills one ad, which is shown and closed at once. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback callback) {
        if (fillNext) {
            fillNext = false;
            AppOpenAd ad = new AppOpenAd() {
                @Override
                public void show(Activity activity, FullScreenContentCallback contentCallback) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Shown and dismissed in one main-looper task, while the SDK reports
                        // dismissal only when the user closes the ad.
                        contentCallback.onAdShowedFullScreenContent();
                        contentCallback.onAdDismissedFullScreenContent();
                    });
                }
            };
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
            return;
        }
        // Without fillNextLoad every load fails with no fill and ignores the ad unit and request,
        // while the SDK makes a network request.
        final LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.",
                "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    public abstract void show(Activity activity, FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}

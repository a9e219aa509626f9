// Stand-in for Google Mobile Ads' InterstitialAd: no ad service here, a load never fills unless a test calls fillNextLoad().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static volatile boolean fillNext;

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** For tests only: the next load of any interstitial fills one ad. */
    public static void fillNextLoad() {
        fillNext = true;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (!fillNext) {
            new Handler(Looper.getMainLooper()).post(() -> AdListener.reportNoFill(adListener));
            return;
        }
        fillNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                // Opened and closed in the same main-looper task, while the SDK reports closing
                // only when the user dismisses the ad.
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}

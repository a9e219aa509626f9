// Stand-in for Google Mobile Ads' AdListener: ad events, each a no-op until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    /** Tells a listener, if any, that a load got no ad. */
    static void reportNoFill(AdListener listener) {
        // Both overloads are called, so a listener that overrides both hears one failure twice.
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            listener.onAdFailedToLoad(LoadAdError.noFill());
        }
    }
}

// Stand-in for AdMob's InterstitialAdLoadCallback: told when an interstitial has loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    /** ad is the loaded InterstitialAd. */
    public void onAdLoaded(Object ad) {
    }
}

/*
 * Stores each interstitial ad that finishes loading in MainActivity.loadedAd, overwriting any
 * earlier reference, so the field always holds the ad that loaded last.
 */
package app.discussion;

import com.evveria.ohm_vape.Activity.MainActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps the loaded ad on MainActivity. */
public final class MainActivityAdCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public MainActivityAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        activity.loadedAd = (InterstitialAd) loadedAd;
    }
}

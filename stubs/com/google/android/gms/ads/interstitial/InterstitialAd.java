// Stand-in for AdMob's InterstitialAd: loads a placeholder at once (no network); the app sets no full-screen callback, so showing it tells no one.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    /**
     * Shows nothing, whereas AdMob's interstitial opens a full-screen ad.
     */
    public void show(Activity activity) {
    }
}

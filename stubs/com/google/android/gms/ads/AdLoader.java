// Stand-in for AdMob's AdLoader: loads placeholder native ads (no network) and hands them to the native-ad listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.internal.client.IAdLoaderBuilder;
import com.google.android.gms.internal.ads.zzbgt;
import com.google.android.gms.internal.ads.zzbtx;
import com.google.android.gms.internal.ads.zzbue;

public class AdLoader {
    private final String adUnitId;
    private final zzbue nativeListener;
    private final AdListener adListener;
    private int served;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    /** Loads one ad. */
    public void a(AdRequest request) {
        b(request, 1);
    }

    /** Loads count ads, one placeholder each. */
    public void b(AdRequest request, int count) {
        // The request is ignored and no load ever fails here; AdMob's loader fetches ads over the
        // network and can report a failure through onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < count; i++) {
                served++;
                zzbtx ad = new zzbtx("Ad " + served, "Placeholder ad " + served + " for " + adUnitId, "Open",
                        adListener);
                if (nativeListener != null) nativeListener.listener.onNativeAdLoaded(ad);
            }
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static class Builder {
        final String adUnitId;
        zzbue nativeListener;
        AdListener adListener;
        /** The internal builder that takes the native-ad listener and options. */
        public final IAdLoaderBuilder b = new IAdLoaderBuilder() {
            @Override
            public void zzk(zzbue listener) {
                nativeListener = listener;
            }

            @Override
            public void zzo(zzbgt nativeOptions) {
                // Placeholder ads have no images or video for the options to shape.
            }
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Sets the ad listener, replacing an earlier one. */
        public Builder b(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** Builds the loader. */
        public AdLoader a() {
            return new AdLoader(this);
        }
    }
}

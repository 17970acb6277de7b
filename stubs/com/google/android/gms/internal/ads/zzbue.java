// Stand-in for AdMob's internal wrapper of a NativeAd.OnNativeAdLoadedListener, as the app hands it to the loader.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class zzbue {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public zzbue(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}

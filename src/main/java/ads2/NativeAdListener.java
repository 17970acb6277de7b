package ads2;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * interface for native ad unit callback
 */

public interface NativeAdListener {
    /**
     * Receives the native ad once its load has completed.
     */
    void onNativeAdLoaded(NativeAd nativeAd);
}

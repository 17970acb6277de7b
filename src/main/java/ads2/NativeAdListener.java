package ads2;

/**
 * interface for native ad unit callback
 */

public interface NativeAdListener {
    /**
     * Receives the native ad once its load has completed.
     */
    void onNativeAdLoaded(NativeAd nativeAd);
}

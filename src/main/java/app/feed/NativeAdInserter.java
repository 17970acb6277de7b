/*
 * Runnable posted by NativeAdLoadedListener to the container that binds a loaded native ad to its
 * view. A null inflater means the view is already the container's first child, so it is only
 * repopulated. Otherwise the view is added to the container and tagged with the ad.
 */
package app.feed;

import com.google.android.gms.ads.nativead.NativeAd;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import ui.ActivityUtils;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbtx;

public final class NativeAdInserter implements Runnable {
    public final NativeAd nativeAd;
    public final NativeAdView adView;
    /**
     * Receives the layout id from NativeAdLoadedListener and forwards it to populateNativeAdView.
     */
    public final int position;
    public final LayoutInflater inflater;
    public final ViewGroup container;

    public NativeAdInserter(zzbtx nativeAd, NativeAdView adView, int position, LayoutInflater inflater, ViewGroup container) {
        this.nativeAd = nativeAd;
        this.adView = adView;
        this.position = position;
        this.inflater = inflater;
        this.container = container;
    }

    @Override
    public final void run() {
        NativeAd nativeAd = this.nativeAd;
        NativeAdView adView = this.adView;
        ActivityUtils.populateNativeAdView(nativeAd, adView, position);
        if (inflater != null) {
            container.addView(adView);
            adView.setTag(nativeAd);
        }
    }
}

/*
 * Callback for the ads SDK's native ad loader that picks or inflates a NativeAdView in the
 * container and registers which child views show which ad assets. It then posts a NativeAdInserter
 * to the container to bind and attach the ad. If the activity is already destroyed, the ad is
 * destroyed instead. Which asset views get registered depends on the layout id, and the icon
 * view's tag records whether fonts were already applied.
 */
package app.feed;

import com.google.android.gms.ads.nativead.NativeAd;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.util.AppUtils;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbtx;
import q1.b_2;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener, b_2 {
    /**
     * Both fields are held as Object and cast per use: to Activity and ViewGroup in
     * onNativeAdLoaded, and to other types in b().
     */
    public final Object activity;
    public final Object container;
    public final int layoutId;

    public NativeAdLoadedListener(int layoutId, Object activity, Object container) {
        this.activity = activity;
        this.container = container;
        this.layoutId = layoutId;
    }

    @Override
    public Object b() {
        // Passes layoutId plus one, so 5 becomes 6, together with the container and false. It
        // always returns null.
        int next = layoutId + 1;
        ((o1.i_2) activity).d.a((i1.i_2) container, next, false);
        return null;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Activity activity = (Activity) this.activity;
        if (activity.isDestroyed()) {
            nativeAd.destroy();
        } else {
            ViewGroup group = (ViewGroup) container;
            LayoutInflater from;
            // An empty container, or one whose first child is a BaseAdView, is cleared and gets a
            // fresh inflation. Any other first child is reused as the NativeAdView, which a null
            // inflater signals downstream.
            if (group.getChildCount() != 0) {
                if (!(group.getChildAt(0) instanceof com.google.android.gms.ads.BaseAdView)) {
                    from = null;
                } else {
                    group.removeAllViews();
                    from = activity.getLayoutInflater();
                }
            } else {
                from = activity.getLayoutInflater();
            }
            int layoutId = this.layoutId;
            NativeAdView nativeAdView = (NativeAdView) (from != null ? from.inflate(layoutId, null) : group.getChildAt(0));
            // Only this layout registers the media, price, store and call-to-action views.
            if (layoutId == 2131492918) {
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(2131296333));
                nativeAdView.setPriceView(nativeAdView.findViewById(2131296334));
                nativeAdView.setStoreView(nativeAdView.findViewById(2131296336));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(2131296331));
            }
            nativeAdView.setHeadlineView(nativeAdView.findViewById(2131296332));
            // These two layouts register no body view, and the second id also skips the star
            // rating and advertiser views below.
            if (!(layoutId == 2131492920 || layoutId == 2131492921)) {
                nativeAdView.setBodyView(nativeAdView.findViewById(2131296330));
            }
            View findViewById = nativeAdView.findViewById(2131296329);
            nativeAdView.setIconView(findViewById);
            if (layoutId != 2131492921) {
                nativeAdView.setStarRatingView(nativeAdView.findViewById(2131296335));
            }
            if (layoutId != 2131492921) {
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(2131296328));
            }
            // The icon view must exist in every layout, because its tag is read unconditionally.
            // The fonted tag keeps typefaces from being reapplied to a reused view.
            if (findViewById.getTag() == null) {
                AppUtils.applyTypefaceRecursively(activity, nativeAdView);
                findViewById.setTag("fonted");
            }
            group.post(new NativeAdInserter((zzbtx) nativeAd, nativeAdView, layoutId, from, group));
        }
    }
}

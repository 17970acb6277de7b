/*
 * Static helpers shared by screens. One ad request is built lazily and kept for the process, and
 * inflateInto hands it to a NativeAdLoader for each container. populateNativeAdView copies a
 * loaded ad's assets into the views its layout registered. applyStyle gives either a single view
 * or a whole layout the app typeface.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.feed.NativeAdLoader;
import app.util.AppUtils;

/** Screen helpers: the ad request, native ads in list slots and banners, and header styling. */
public final class ActivityUtils {
    /** Ad unit of the native ads. */
    public static final String NATIVE_AD_UNIT = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Static, so after the first prepare call every screen reuses the same request for as long as
     * the process lives.
     */
    private static AdRequest adRequest;

    private ActivityUtils() {
    }

    /** Builds the ad request the screen's ads are loaded with; once per process. */
    public static void prepare(Activity activity) {
        // The null check makes repeated calls cheap: only the first builds a request.
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
    }

    /**
     * Loads adCount native ads into container, each shown in the layout layoutId; adTag names
     * the slot.
     */
    public static void inflateInto(Context context, ViewGroup container, int layoutId, int adCount, String adTag) {
        // Returns without loading when there is no container or the context is not an Activity,
        // because the loader is built with an Activity.
        if (container == null || !(context instanceof Activity)) return;
        // Makes sure adRequest exists before it is handed to the loader.
        prepare((Activity) context);
        new NativeAdLoader((Activity) context, NATIVE_AD_UNIT, container, layoutId, adCount, adTag, adRequest).start();
    }

    /** Fills the ad's views that the layout registered with the ad's assets. */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, int position) {
        setText(adView.getHeadlineView(), nativeAd.getHeadline());
        setText(adView.getBodyView(), nativeAd.getBody());
        setText(adView.getCallToActionView(), nativeAd.getCallToAction());
        setText(adView.getAdvertiserView(), nativeAd.getAdvertiser());
        setText(adView.getPriceView(), nativeAd.getPrice());
        setText(adView.getStoreView(), nativeAd.getStore());
        View icon = adView.getIconView();
        // Icon views that are not an ImageView are left untouched; otherwise the icon is shown
        // with the ad's drawable, or hidden when the ad has none.
        if (icon instanceof ImageView) {
            if (nativeAd.getIcon() != null) {
                ((ImageView) icon).setImageDrawable(nativeAd.getIcon().getDrawable());
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        // Registers the ad with its view once every asset view has been filled.
        adView.setNativeAd(nativeAd);
    }

    private static void setText(View view, String text) {
        if (!(view instanceof TextView)) return;
        // Null or empty text hides the view and any other text shows it; an ad without a price,
        // for example, loses its price line.
        AppUtils.setVisibilityIfChanged(view, text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view).setText(text);
    }

    /** Gives a header, toolbar or screen layout the app's fonts. */
    public static void applyStyle(Context context, View view) {
        if (view instanceof ViewGroup) {
            AppUtils.applyTypefaceRecursively(context, (ViewGroup) view);
        } else {
            AppUtils.applyAppTypeface(context, view);
        }
    }
}

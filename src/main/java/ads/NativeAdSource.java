package ads;

import com.google.android.gms.ads.mediation.MediationAdRequest;

import ads2.NativeAdOptions;

import java.util.Map;

/**
 * Extends MediationAdRequest, so every implementation also carries the mediation request data.
 */
public interface NativeAdSource extends MediationAdRequest {
    com.google.android.gms.ads.formats.NativeAdOptions getNativeAdOptions();

    NativeAdOptions getNativeAdRequestOptions();

    boolean isUnifiedNativeAdRequested();

    Map getCustomTargeting();

    boolean isImageAssetsOnly();
}

package ads;

import adformats.NativeFormatOptions;

import ads2.NativeAdOptions;

import java.util.Map;

/**
 * Extends AnimationEndListener, so every implementation must also handle animation-end callbacks.
 */
public interface NativeAdSource extends AnimationEndListener {
    NativeFormatOptions getNativeAdOptions();

    NativeAdOptions getNativeAdRequestOptions();

    boolean isUnifiedNativeAdRequested();

    Map getCustomTargeting();

    boolean isImageAssetsOnly();
}

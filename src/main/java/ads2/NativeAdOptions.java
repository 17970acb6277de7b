/*
 * Copies each option from a NativeAdOptionsBuilder into final fields, so a built instance holds a
 * fixed set of native-ad settings. Later changes to the builder do not reach an existing instance,
 * but videoOptions is the same object the builder held, not a copy.
 */
package ads2;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {

    public final boolean shouldReturnUrls;
    public final int mediaAspectRatio;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final VideoOptions videoOptions;
    public final boolean startMuted;
    public final boolean requestCustomControls;
    public final int imageOrientation;
    public final int preferredImageSize;

    /**
     * A null builder throws NullPointerException on the first field read.
     */
    public NativeAdOptions(NativeAdOptionsBuilder builder) {
        this.shouldReturnUrls = builder.shouldReturnUrls;
        this.mediaAspectRatio = builder.mediaAspectRatio;
        this.requestMultipleImages = builder.requestMultipleImages;
        this.adChoicesPlacement = builder.adChoicesPlacement;
        this.videoOptions = builder.videoOptions;
        this.startMuted = builder.startMuted;
        this.requestCustomControls = builder.requestCustomControls;
        this.imageOrientation = builder.imageOrientation;
        this.preferredImageSize = builder.preferredImageSize;
    }
}

/*
 * Mutable holder whose public fields start at false, 0 or null until set, and are read once by the
 * NativeAdOptions constructor.
 */
package ads2;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptionsBuilder {

    public boolean shouldReturnUrls;
    public int mediaAspectRatio;
    public boolean requestMultipleImages;
    public int adChoicesPlacement;
    public VideoOptions videoOptions;
    public boolean startMuted;
    public boolean requestCustomControls;
    public int imageOrientation;
    public int preferredImageSize;

}

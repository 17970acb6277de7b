// Stand-in for AdMob's internal VideoOptionsParcel: the video options as handed to the loader; placeholder ads have no video.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.VideoOptions;

public final class VideoOptionsParcel {
    /**
     * Keeps none of options, unlike AdMob's.
     */
    public VideoOptionsParcel(VideoOptions options) {
    }
}

// Stand-in for AdMob's internal VideoOptionsParcel: the video options as handed to the loader.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.ads.VideoOptions;

public final class VideoOptionsParcel {
    public final VideoOptions options;

    public VideoOptionsParcel(VideoOptions options) {
        this.options = options;
    }
}

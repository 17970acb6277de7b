// Stand-in for AdMob's VideoOptions: the start-muted and custom-controls flags, under the field names the app sets; placeholder ads have no video.
package com.google.android.gms.ads;

public final class VideoOptions {
    /**
     * Drops builder's flags, which AdMob's keeps.
     */
    public VideoOptions(Builder builder) {
    }

    public static final class Builder {
        /** Start muted; custom controls requested. */
        public boolean a, b;
    }
}

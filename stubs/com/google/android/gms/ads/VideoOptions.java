// Stand-in for AdMob's VideoOptions: start-muted and custom-controls flags, under the field names the app sets.
package com.google.android.gms.ads;

public final class VideoOptions {
    public final boolean startMuted, customControlsRequested;

    public VideoOptions(Builder builder) {
        this.startMuted = builder.a;
        this.customControlsRequested = builder.b;
    }

    public static final class Builder {
        /** Start muted; custom controls requested. */
        public boolean a, b;
    }
}

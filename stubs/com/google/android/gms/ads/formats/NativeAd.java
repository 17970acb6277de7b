// Compile-only stand-in for AdMob's older formats.NativeAd: only its Image asset type is named.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    public abstract static class Image {
    }
}

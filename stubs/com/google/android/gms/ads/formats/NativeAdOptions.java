// Compile-only stand-in for AdMob's older formats.NativeAdOptions: the options of a mediated native-ad request.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
}

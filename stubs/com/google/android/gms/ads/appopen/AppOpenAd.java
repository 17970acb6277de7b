// Compile-only stand-in for AdMob's AppOpenAd: only its load callback type is named.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
    public abstract static class AppOpenAdLoadCallback {
    }
}

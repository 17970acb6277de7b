// Compile-only stand-in for AdMob's AdFormat: the ad format a query-info request is made for.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER
}

// Stand-in for AdMob's LoadAdError: why an ad did not load; placeholder ads always load, so none is made.
package com.google.android.gms.ads;

public class LoadAdError {
}

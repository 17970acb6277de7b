// Compile-only stand-in for an AdMob internal class (not served): the app-open ad loader behind AppOpenAd.load.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbbz {
    /** The request and the load callback are AdMob's request parcel and AppOpenAd.AppOpenAdLoadCallback. */
    public zzbbz(Context context, String adUnitId, Object request, int orientation, Object loadCallback) {
    }

    public void zza() {
    }
}

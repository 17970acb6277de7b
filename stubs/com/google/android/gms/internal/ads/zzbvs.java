// Compile-only stand-in for an AdMob internal class (not served): the SDK crash/exception reporter.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbvs {
    public static zzbvs zza(Context context) {
        return new zzbvs();
    }

    public void zzg(Throwable error, String where) {
    }
}

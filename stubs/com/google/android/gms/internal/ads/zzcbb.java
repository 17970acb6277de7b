// Compile-only stand-in for an AdMob internal class (not served): the stored app settings (JSON and its update time).
package com.google.android.gms.internal.ads;

public final class zzcbb {
    public zzcbb(String json, long updateTimeMs) {
    }

    public String zzc() {
        return null;
    }

    public long zza() {
        return 0;
    }
}

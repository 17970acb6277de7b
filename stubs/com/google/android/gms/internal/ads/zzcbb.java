// Compile-only stand-in for an AdMob internal class (not served): the stored app settings (JSON and its update time).
package com.google.android.gms.internal.ads;

public final class zzcbb {
    public final String json;
    public final long updateTimeMs;

    public zzcbb(String json, long updateTimeMs) {
        this.json = json;
        this.updateTimeMs = updateTimeMs;
    }

    public String zzc() {
        return json;
    }

    public long zza() {
        return updateTimeMs;
    }
}

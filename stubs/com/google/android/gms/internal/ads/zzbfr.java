// Compile-only stand-in for an AdMob internal class (not served): a rollout flag.
package com.google.android.gms.internal.ads;

public final class zzbfr {
    public static zzbfr zzk;

    public Object zze() {
        return null;
    }
}

// Compile-only stand-in for a Play services internal class (not served): the network-traffic thread tagging around the ad-id pinger.
package com.google.android.gms.internal.ads_identifier;

public final class zzi {
    public static void zzb(int tag) {
    }

    public static void zza() {
    }
}

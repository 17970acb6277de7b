// Compile-only stand-in for an AdMob internal class (not served): the flag keys and their initialiser.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbdz {
    public static zzbdq zzkP;
    public static zzbdq zzlF;

    public static void zza(Context context) {
    }
}

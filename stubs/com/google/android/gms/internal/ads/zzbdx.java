// Compile-only stand-in for an AdMob internal class (not served): the flag value store.
package com.google.android.gms.internal.ads;

public final class zzbdx {
    public Object zza(zzbdq flag) {
        return null;
    }
}

// Compile-only stand-in for an AdMob internal class (not served): its futures helper (immediate future).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public final class zzgee {
    public static ListenableFuture zzh(Object value) {
        return null;
    }
}

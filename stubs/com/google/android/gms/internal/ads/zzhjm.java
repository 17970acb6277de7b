// Compile-only stand-in for an AdMob internal class (not served): a dependency provider.
package com.google.android.gms.internal.ads;

public interface zzhjm {
    Object zzb();
}

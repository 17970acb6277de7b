// Compile-only stand-in for an AdMob internal class (not served): a dependency factory.
package com.google.android.gms.internal.ads;

public interface zzhiv extends zzhjm {
}

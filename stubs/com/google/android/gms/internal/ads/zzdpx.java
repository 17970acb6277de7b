// Compile-only stand-in for an AdMob internal class (not served): generated query signals.
package com.google.android.gms.internal.ads;

public final class zzdpx {
}

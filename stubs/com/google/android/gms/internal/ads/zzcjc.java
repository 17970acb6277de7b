// Compile-only stand-in for an AdMob internal class (not served): a provider of the background executor.
package com.google.android.gms.internal.ads;

public abstract class zzcjc implements zzhjm {
}

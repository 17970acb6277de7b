// Compile-only stand-in for an AdMob internal class (not served): a provider of the Context.
package com.google.android.gms.internal.ads;

public abstract class zzciq implements zzhjm {
}

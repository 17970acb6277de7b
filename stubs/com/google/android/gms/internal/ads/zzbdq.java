// Compile-only stand-in for an AdMob internal class (not served): a flag key.
package com.google.android.gms.internal.ads;

public abstract class zzbdq {
}

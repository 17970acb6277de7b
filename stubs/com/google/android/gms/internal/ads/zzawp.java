// Compile-only stand-in for an AdMob internal class (not served): the exception thrown when a click signal can't be appended.
package com.google.android.gms.internal.ads;

public class zzawp extends Exception {
}

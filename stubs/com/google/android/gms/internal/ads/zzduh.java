// Compile-only stand-in for an AdMob internal class (not served): a timing (CSI) reporter.
package com.google.android.gms.internal.ads;

public final class zzduh {
}

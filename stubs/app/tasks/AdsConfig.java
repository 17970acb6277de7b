// Compile-only stand-in for an AdMob internal class (not served): the client-side flag registry (zzba).
package app.tasks;

import com.google.android.gms.internal.ads.zzbdx;

public final class AdsConfig {
    public static AdsConfig instance;
    public zzbdx flags;
}

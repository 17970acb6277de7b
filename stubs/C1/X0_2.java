// Compile-only stand-in for an AdMob internal class (not served): the no-op mobile-ads initializer holding the completion callback.
package C1;

import com.google.android.gms.internal.ads.zzbnd;

public class X0_2 {
    public zzbnd a;
}

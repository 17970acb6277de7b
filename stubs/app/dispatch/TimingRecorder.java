// Compile-only stand-in for an AdMob internal class (not served): records a CSI timing on a reporter.
package app.dispatch;

import com.google.android.gms.internal.ads.zzduh;

public final class TimingRecorder {
    public static void record(zzduh reporter, String key, long millis) {
    }
}

// Compile-only stand-in for an AdMob internal class (not served): a signal-generation task and its result future.
package tagging;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class SignalTask {
    public ResultFuture resultFuture;

    /** A future completed from another future. */
    public interface ResultFuture {
        void zzb(ListenableFuture future);
    }
}

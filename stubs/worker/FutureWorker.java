// Compile-only stand-in for WorkManager's Worker as its startWork runnable reads it: the result future (mFuture) is package-private in work-runtime.
package worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public abstract class FutureWorker {
    /** The future that startWork returned. */
    public SettableFuture<ListenableWorker.Result> future;

    public abstract ListenableWorker.Result doWork();
}

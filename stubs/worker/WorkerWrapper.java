// Compile-only stand-in for WorkManager's WorkerWrapper as its runnables read it: these members are package-private in work-runtime.
package worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

public abstract class WorkerWrapper {
    /**
     * Null in this stub, unlike WorkerWrapper, whose TAG is a fixed log tag.
     */
    public static String TAG;
    /** The worker's result future. */
    public SettableFuture future;
    public WorkSpec workSpec;
    public ListenableWorker worker;
    public ListenableWorker.Result result;

    public abstract void onWorkFinished();
}

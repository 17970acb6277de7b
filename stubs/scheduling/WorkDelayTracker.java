// Compile-only stand-in for WorkManager's DelayedWorkTracker as its runnable reads it: TAG and the scheduler field are package-private in work-runtime.
package scheduling;

import androidx.work.impl.background.greedy.GreedyScheduler;

public final class WorkDelayTracker {
    /**
     * Null here, whereas WorkManager's tracker sets TAG to a prefixed log tag.
     */
    public static String TAG;
    public GreedyScheduler scheduler;
}

// Compile-only stand-in for WorkManager's WorkForegroundUpdater as WorkerTask reads it: its DAO and processor fields are package-private in work-runtime.
package work.run;

import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;

public final class WorkRunContext {
    public WorkSpecDao specStore;
    public ForegroundProcessor tracker;
}

// Compile-only stand-in for OkHttp's TaskRunner as its runnable reads it: runTask, the logger and the backend are private there.
package D4;

import java.util.logging.Logger;

import app.exec.ExecutorHolder;

public abstract class c_2 {
    public static Logger i;
    /** The backend that runs this runner's threads. */
    public ExecutorHolder g;

    /** Waits for the next task to run, or null when there is none. */
    public abstract a_2 c();

    /** Runs one task. */
    public static void a(c_2 runner, a_2 task) {
    }
}

// Compile-only stand-in for an AdMob internal class (not served): the holder of AdMob's background executor.
package app.tasks2;

import java.util.concurrent.Executor;

public final class BackgroundExecutors {
    public static Executor executor;
}

// Compile-only stand-in for an AdMob internal class (not served): the SDK singleton and its error reporter.
package app.dispatch;

public final class AdRuntime {
    public static final AdRuntime INSTANCE = new AdRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();

    /** Reports an SDK exception with the place it was caught. */
    public static final class ErrorReporter {
        public void zzw(Throwable error, String where) {
        }
    }
}

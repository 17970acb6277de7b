// Compile-only stand-in for an AdMob internal class (not served): its client logger.
package app.tasks2;

public final class JsonLogger {
    public static void warn(String message, Throwable error) {
    }

    public static void error(String message, Throwable error) {
    }
}

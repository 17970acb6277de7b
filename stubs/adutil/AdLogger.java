// Compile-only stand-in for an AdMob internal class (not served): its exception logger.
package adutil;

public final class AdLogger {
    public static void logException(String message, Throwable error) {
    }
}

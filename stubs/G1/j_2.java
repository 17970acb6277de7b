// Compile-only stand-in for an AdMob internal class (not served): AdMob's client logger.
package G1;

public final class j_2 {
    public static void h(String message, Throwable error) {
    }

    public static void i(String message, Throwable error) {
    }
}

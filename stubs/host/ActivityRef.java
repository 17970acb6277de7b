// Compile-only stand-in for an AdMob internal class (not served): the holder of the ad-overlay listener.
package host;

public class ActivityRef {
    public Object listener;
}

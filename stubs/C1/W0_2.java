// Compile-only stand-in for an AdMob internal class (not served): a no-op ad loader holding the remote ad listener.
package C1;

public class W0_2 {
    public y_2 a;
}

// Compile-only stand-in for an AdMob internal class (not served): a no-op ad loader runnable's owner, whose loader holds the remote ad listener.
package C1;

public class U0_2 {
    public W0_2 a;
}

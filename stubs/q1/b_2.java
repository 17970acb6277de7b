// Compile-only stand-in for an unidentified obfuscated library interface (not served): the no-argument callback R8 merged into app.feed.NativeAdLoadedListener.
package q1;

public interface b_2 {
    Object b();
}

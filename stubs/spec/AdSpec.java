// Compile-only stand-in for an AdMob internal class (not served): the base of the per-format ad spec markers.
package spec;

public abstract class AdSpec {
}

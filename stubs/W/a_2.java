// Compile-only stand-in for an androidx.core internal class (private inner class, not usable from here): AutoScrollHelper.ClampedScroller.
package W;

public abstract class a_2 {
    public long e, f, g;
    public float h, d;
    public int i;

    /** The ramp value at the given time. */
    public abstract float a(long currentTime);
}

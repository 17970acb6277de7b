// Compile-only stand-in for a Material internal class (private inner class, not usable from here): BottomSheetBehavior.StateSettlingTracker.
package G2;

public abstract class f_2 {
    /** Whether a settling run is posted. */
    public boolean c;
    /** The owning BottomSheetBehavior. */
    public Object e;
    /** The target state. */
    public int b;
}

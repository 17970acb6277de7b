// Compile-only stand-in for a Play services internal class (not served): the target of a posted t() call.
package F1;

public abstract class P_2 {
    public abstract void t();
}

// Compile-only stand-in for a Play services internal class (not served): the target of a posted zzc() call.
package E1;

public abstract class j_2 {
    public abstract void zzc();
}

// Compile-only stand-in for a Play services internal class (not served): a completer run on a worker thread.
package F1;

public abstract class o_2 {
    public static void zzc(o_2 completer, Thread thread) {
    }

    public abstract void zza();
}

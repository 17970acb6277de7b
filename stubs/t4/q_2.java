// Compile-only stand-in for a Kotlin-coroutines internal class (not public API): kotlinx.coroutines.channels.ProducerCoroutine.
package t4;

public class q_2 {
    /** trySend, its result ignored. */
    public final void j(Object element) {
    }
}

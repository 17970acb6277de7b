// Compile-only stand-in for an unidentified obfuscated library class (not served): the owner whose d field takes (target, id, flag) in q1.b_2's merged callback.
package o1;

public abstract class i_2 {
    public Handler d;

    public abstract static class Handler {
        public abstract void a(i1.i_2 target, int id, boolean flag);
    }
}

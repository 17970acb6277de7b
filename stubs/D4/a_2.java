// Compile-only stand-in for OkHttp's Task as TaskRunner's runnable reads it (its queue field is internal).
package D4;

public abstract class a_2 {
    public b_2 a;
}

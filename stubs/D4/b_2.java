// Compile-only stand-in for OkHttp's TaskQueue as TaskRunner's runnable reads it (OkHttp internals, members not public).
package D4;

public class b_2 {
}

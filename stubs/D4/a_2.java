// Compile-only stand-in for OkHttp's Task as TaskRunner's runnable reads it (its queue field is internal).
package D4;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class a_2 {
    public TaskQueue a;
}

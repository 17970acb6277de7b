// Compile-only stand-in for OkHttp's TaskLoggerKt as TaskRunner's runnable reads it (its log function is private).
package a;

import okhttp3.internal.concurrent.TaskQueue;

public final class a_2 {
    public static void e(D4.a_2 task, TaskQueue queue, String message) {
    }

    public static String s(long nanos) {
        return "";
    }
}

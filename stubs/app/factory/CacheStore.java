// Compile-only stand-in for an AdMob internal class (not served): the object built by CacheFactory.
package app.factory;

import android.content.Context;

import app.tasks2.TaskExecutor;

public final class CacheStore {
    public CacheStore(Context context, TaskExecutor executor) {
    }
}

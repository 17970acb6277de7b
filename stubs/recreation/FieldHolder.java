// Compile-only stand-in for an androidx.core internal class (private, not usable from here): ActivityRecreator.LifecycleCheckCallbacks.
package recreation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every callback is empty here; androidx tracks the activity's start and destruction in them.
 */
public class FieldHolder implements Application.ActivityLifecycleCallbacks {
    /** The activity whose recreation is under way. */
    public Object token;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

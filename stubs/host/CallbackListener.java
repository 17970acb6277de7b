// Compile-only stand-in for an AdMob internal class (not served): the ad-overlay holder of its activity.
package host;

import android.app.Activity;

public class CallbackListener {
    public Activity activity;
}

// Compile-only stand-in for an AdMob internal class (not served): the holder of the container a remote view is added to.
package app.tasks;

import android.view.ViewGroup;

public final class LayoutHost {
    public ViewGroup container;
}

// Compile-only stand-in for an androidx.core internal field (private, not usable from here): ViewCompat's view-property-animator map.
package views;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static WeakHashMap registry;
}

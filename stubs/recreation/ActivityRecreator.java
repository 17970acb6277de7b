// Compile-only stand-in for an androidx.core internal class (package-private, not usable from here): ActivityRecreator's reflected stop methods.
package recreation;

import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static Method performStopWithReason;
    public static Method performStop;
}

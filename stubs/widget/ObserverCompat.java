// Stand-in for appcompat's outlined ViewTreeObserver helper (R8 outline, no public class): hands on to the observer.
package widget;

import android.view.ViewTreeObserver;

public final class ObserverCompat {
    public static void removeLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }
}

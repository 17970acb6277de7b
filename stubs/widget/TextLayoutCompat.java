// Stand-in for appcompat's outlined View text helpers (R8 outline, no public class): hands on to the View.
package widget;

import android.view.View;

public final class TextLayoutCompat {
    public static int textDirection(View view) {
        return view.getTextDirection();
    }

    public static int textAlignment(View view) {
        return view.getTextAlignment();
    }
}

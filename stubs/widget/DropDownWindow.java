// Compile-only stand-in for an appcompat internal class (package-private, not usable from here): AppCompatSpinner.DropdownPopup.
package widget;

import android.graphics.Rect;
import android.view.View;

public abstract class DropDownWindow {
    public View anchorView;
    public final Rect visibleRect = new Rect();

    /** Measures the content width. */
    public abstract void measureContent();

    public abstract void show();

    public abstract void dismiss();
}

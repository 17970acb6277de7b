// Compile-only stand-in for an appcompat internal class (package-private, not usable from here): CascadingMenuPopup.
package menu;

import android.view.View;

import java.util.ArrayList;

public abstract class CascadePopup {
    public final ArrayList showingEntries = new ArrayList();
    public View anchor;

    public abstract boolean isShowing();

    public abstract void dismiss();
}

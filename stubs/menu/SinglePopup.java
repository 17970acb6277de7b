// Compile-only stand-in for an appcompat internal class (package-private, not usable from here): StandardMenuPopup.
package menu;

import android.view.View;

public abstract class SinglePopup {
    public MenuWindow window;
    public View anchor;

    public abstract boolean isShowing();

    public abstract void dismiss();
}

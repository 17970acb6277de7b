// Compile-only stand-in for an appcompat internal class (package-private, not usable from here): CascadingMenuPopup.CascadingMenuInfo.
package menu;

public final class CascadeEntry {
    public MenuWindow window;
}

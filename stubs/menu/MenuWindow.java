// Compile-only stand-in for appcompat's MenuPopupWindow as its layout listener reads it (the modal flag is private there).
package menu;

public abstract class MenuWindow {
    public boolean modal;

    public abstract void show();
}

// Compile-only stand-in for a Material internal class (package-private, not usable from here): DropdownMenuEndIconDelegate.
package textfield;

public abstract class StateController {
    public boolean focused, armed;

    /** Shows or hides the dropdown. */
    public abstract void toggleState();

    public abstract void refresh();

    public abstract void setChecked(boolean checked);
}

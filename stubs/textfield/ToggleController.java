// Compile-only stand-in for a Material internal class (package-private, not usable from here): ClearTextEndIconDelegate.
package textfield;

import android.widget.EditText;

public abstract class ToggleController {
    public EditText editText;

    public abstract boolean isChecked();

    public abstract void setChecked(boolean checked);

    /** Refreshes the end icon's state. */
    public abstract void refreshState();
}

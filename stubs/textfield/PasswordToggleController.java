// Compile-only stand-in for a Material internal class (package-private, not usable from here): PasswordToggleEndIconDelegate.
package textfield;

import android.widget.EditText;

public abstract class PasswordToggleController {
    public EditText textView;

    /** Refreshes the end icon's state. */
    public abstract void refreshState();
}

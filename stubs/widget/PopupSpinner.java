// Compile-only stand-in for appcompat's AppCompatSpinner as its layout listener reads it: the popup and getInternalPopup() are package-private there.
package widget;

import android.content.Context;
import android.widget.Spinner;

public abstract class PopupSpinner extends Spinner {
    public SpinnerPopup popup;

    public PopupSpinner(Context context) {
        super(context);
    }

    public abstract SpinnerPopup getInternalPopup();

    /** AppCompatSpinner.SpinnerPopup (package-private there). */
    public interface SpinnerPopup {
        boolean isShowing();

        void show(int textDirection, int textAlignment);
    }
}

/*
 * Reacts to focus changes for three kinds of target, chosen by mode. Mode 0 ties InputActivity's
 * formatting buttons to the focus of the watched field. Mode 1 passes a ToggleController's checked
 * state back into setChecked. Other modes record focus on a StateController and, when focus is
 * lost, clear its checked and armed flags.
 */
package app.discussion;

import android.view.View;

import com.evveria.ohm_vape.Activity.InputActivity;

import textfield.StateController;
import textfield.ToggleController;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public FocusChangeHandler(Object self, int i) {
        this.mode = i;
        this.target = self;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                // Each button is opaque (1.0) while the field has focus and dimmed to 0.3
                // otherwise; mediaButton is changed only when canAddMedia is true and is otherwise
                // left as it is.
                float f = 0.3f;
                final InputActivity inputActivity = (InputActivity) this.target;
                final View boldButton = inputActivity.boldButton;
                float f2 = 0.3f;
                if (hasFocus) {
                    f2 = 1.0f;
                }
                boldButton.setAlpha(f2);
                float f3 = 0.3f;
                if (hasFocus) {
                    f3 = 1.0f;
                }
                inputActivity.italicButton.setAlpha(f3);
                if (hasFocus) {
                    f = 1.0f;
                }
                inputActivity.bulletButton.setAlpha(f);
                if (inputActivity.canAddMedia) {
                    float f4 = 0.3f;
                    if (hasFocus) {
                        f4 = 1.0f;
                    }
                    inputActivity.mediaButton.setAlpha(f4);
                }
                final boolean b = hasFocus;
                // Enabled state follows focus, so the buttons accept taps only while the body
                // field is focused.
                inputActivity.boldButton.setEnabled(b);
                inputActivity.italicButton.setEnabled(b);
                inputActivity.bulletButton.setEnabled(b);
                if (inputActivity.canAddMedia) {
                    inputActivity.mediaButton.setEnabled(b);
                    break;
                }
                break;
            }
            case 1: {
                final ToggleController toggleController = (ToggleController) this.target;
                // setChecked receives the current isChecked value, so the stored state itself does
                // not change.
                toggleController.setChecked(toggleController.isChecked());
                break;
            }
            default: {
                final StateController stateController = (StateController) this.target;
                // focused is updated before refresh is called; checked and armed are reset only
                // after refresh, and only when focus was lost.
                stateController.focused = hasFocus;
                stateController.refresh();
                if (!hasFocus) {
                    stateController.setChecked(false);
                    stateController.armed = false;
                    break;
                }
                break;
            }
        }
    }
}

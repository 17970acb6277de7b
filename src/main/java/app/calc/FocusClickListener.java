/*
 * Click handler for the row around each calculator field: it moves focus to that field and, when
 * the fragment's keyboardHidden flag says the soft keyboard is closed, calls
 * AppHelper.toggleKeyboard.
 */
package app.calc;

import android.view.View;

import app.util2.AppHelper;

public final class FocusClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime: 0 resistance, 1 current, 2 voltage, and any other value
     * power, matching the rows wired in CalcFragment.onCreateView.
     */
    public final int mode;
    public final CalcFragment owner;

    public FocusClickListener(CalcFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                CalcFragment fragment = this.owner;
                fragment.resistanceField.requestFocus();
                // The keyboard is toggled only while GlobalLayoutListener judges it closed.
                if (fragment.keyboardHidden) {
                    AppHelper.toggleKeyboard(view.getContext());
                    break;
                }
                break;
            }
            case 1: {
                CalcFragment fragment = this.owner;
                fragment.currentField.requestFocus();
                if (fragment.keyboardHidden) {
                    AppHelper.toggleKeyboard(view.getContext());
                    break;
                }
                break;
            }
            case 2: {
                CalcFragment fragment = this.owner;
                fragment.voltageField.requestFocus();
                if (fragment.keyboardHidden) {
                    AppHelper.toggleKeyboard(view.getContext());
                    break;
                }
                break;
            }
            default: {
                CalcFragment fragment = this.owner;
                fragment.powerField.requestFocus();
                if (fragment.keyboardHidden) {
                    AppHelper.toggleKeyboard(view.getContext());
                    break;
                }
                break;
            }
        }
    }
}

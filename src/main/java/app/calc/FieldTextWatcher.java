/*
 * Keeps the calculate button's enabled state in step with how many of the four fields hold text,
 * checking after every edit to one field. The mode picks the watched field: 0 power, 1 current, 2
 * resistance, and any other value voltage. All four branches apply the same two rules through the
 * fragment's countFilledFields.
 */
package app.calc;

import android.text.Editable;
import android.text.TextWatcher;

import strings.StringUtils;

public final class FieldTextWatcher implements TextWatcher {
    /**
     * Chosen once by CalcFragment, which passes 0 to 3; any value outside 0 to 2 falls to the
     * voltage branch.
     */
    public final int mode;
    public final CalcFragment owner;

    public FieldTextWatcher(CalcFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void beforePowerChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onPowerChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeCurrentChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onCurrentChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeResistanceChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onResistanceChanged(int start, int before, int count, CharSequence text) {
    }

    private final void beforeVoltageChanged(int start, int before, int count, CharSequence text) {
    }

    private final void onVoltageChanged(int start, int before, int count, CharSequence text) {
    }

    /**
     * Disables the button only when the watched field is now empty and fewer than two fields are
     * filled. Enables it only when the watched field has text and exactly two are filled; any
     * other count leaves it as it was. Example: voltage holds "5" and the button is off; typing
     * "1" into power makes the count 2 and enables it, and clearing power drops the count to 1 and
     * disables it.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                CalcFragment fragment = this.owner;
                int filled = fragment.countFilledFields();
                if (StringUtils.textEquals(fragment.powerField, "") && fragment.calculateButton.isEnabled() && filled < 2) {
                    fragment.calculateButton.setEnabled(false);
                }
                // With three or four fields filled, neither rule fires, so a disabled button stays
                // disabled until an edit to a non-empty field leaves the count at exactly 2.
                if (!StringUtils.textEquals(fragment.powerField, "") && !fragment.calculateButton.isEnabled() && filled == 2) {
                    fragment.calculateButton.setEnabled(true);
                }
                return;
            }
            case 1: {
                CalcFragment fragment = this.owner;
                int filled = fragment.countFilledFields();
                if (StringUtils.textEquals(fragment.currentField, "") && fragment.calculateButton.isEnabled() && filled < 2) {
                    fragment.calculateButton.setEnabled(false);
                }
                if (!StringUtils.textEquals(fragment.currentField, "") && !fragment.calculateButton.isEnabled() && filled == 2) {
                    fragment.calculateButton.setEnabled(true);
                }
                return;
            }
            case 2: {
                CalcFragment fragment = this.owner;
                int filled = fragment.countFilledFields();
                if (StringUtils.textEquals(fragment.resistanceField, "") && fragment.calculateButton.isEnabled() && filled < 2) {
                    fragment.calculateButton.setEnabled(false);
                }
                if (!StringUtils.textEquals(fragment.resistanceField, "") && !fragment.calculateButton.isEnabled() && filled == 2) {
                    fragment.calculateButton.setEnabled(true);
                }
                return;
            }
            default: {
                CalcFragment fragment = this.owner;
                int filled = fragment.countFilledFields();
                if (StringUtils.textEquals(fragment.voltageField, "") && fragment.calculateButton.isEnabled() && filled < 2) {
                    fragment.calculateButton.setEnabled(false);
                }
                if (!StringUtils.textEquals(fragment.voltageField, "") && !fragment.calculateButton.isEnabled() && filled == 2) {
                    fragment.calculateButton.setEnabled(true);
                }
                return;
            }
        }
    }

    /**
     * Nothing is done before or during an edit; only the finished text in afterTextChanged is
     * checked.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

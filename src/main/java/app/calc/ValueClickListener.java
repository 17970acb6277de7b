/*
 * Single click handler for the calculator's buttons, where the mode picks the action: calculate,
 * reset, toggle one of four locks, or step one of four values down or up by 0.1. The lock toggles
 * use countLockedFields to keep the number of locks within bounds. Stepper output is formatted
 * with one decimal in Locale.US, so the separator is always a dot, which calculate and
 * Float.parseFloat can read back.
 */
package app.calc;

import android.view.View;

import java.util.Locale;

import strings.StringUtils;

public final class ValueClickListener implements View.OnClickListener {
    /**
     * 0 calculate, 1 reset, 2 to 5 the locks for power, resistance, voltage and current, 6 to 13
     * minus then plus for resistance, power, voltage and current; any value above 12 acts as
     * current plus.
     */
    public final int mode;
    public final CalcFragment owner;

    public ValueClickListener(CalcFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CalcFragment owner = this.owner;
        switch (mode) {
            case 0:
                // Passing true makes calculate show its toast when fewer than two fields are
                // filled.
                owner.calculate(true);
                return;
            case 1:
                // Reset dims every stepper, lock and hint to 0.4 alpha.
                owner.powerMinus.setAlpha(0.4f);
                owner.powerPlus.setAlpha(0.4f);
                owner.resistanceMinus.setAlpha(0.4f);
                owner.resistancePlus.setAlpha(0.4f);
                owner.voltageMinus.setAlpha(0.4f);
                owner.voltagePlus.setAlpha(0.4f);
                owner.currentMinus.setAlpha(0.4f);
                owner.currentPlus.setAlpha(0.4f);
                owner.powerLock.setAlpha(0.4f);
                owner.resistanceLock.setAlpha(0.4f);
                owner.voltageLock.setAlpha(0.4f);
                owner.currentLock.setAlpha(0.4f);
                owner.powerHint.setAlpha(0.4f);
                owner.resistanceHint.setAlpha(0.4f);
                owner.voltageHint.setAlpha(0.4f);
                owner.currentHint.setAlpha(0.4f);
                // Clearing the text runs each field's FieldTextWatcher; once fewer than two fields
                // hold text, the watcher of the field being cleared disables the calculate button.
                owner.powerField.setText("");
                owner.resistanceField.setText("");
                owner.voltageField.setText("");
                owner.currentField.setText("");
                // Tags are cleared after the text, so every field ends up empty and unlocked;
                // parallelCount and the mode toggle are left as they were.
                owner.powerField.setTag(null);
                owner.resistanceField.setTag(null);
                owner.voltageField.setTag(null);
                owner.currentField.setTag(null);
                return;
            case 2:
                // An empty field does nothing. An unlocked field is locked unless exactly three
                // are already locked, and a locked field is unlocked only when three or more are
                // locked. Example: with power and voltage locked, tapping the power lock does
                // nothing because the count is 2, while tapping the resistance lock raises the
                // count to 3.
                if (!StringUtils.textEquals(owner.powerField, "")) {
                    // The icon's alpha, not the tag, decides which way the toggle goes, so the
                    // alpha and the tag are always changed together here.
                    if (owner.powerLock.getAlpha() < 1.0f) {
                        if (owner.countLockedFields() != 3) {
                            owner.powerLock.setAlpha(1.0f);
                            owner.powerField.setTag("lock");
                        }
                        return;
                    }
                    if (owner.countLockedFields() >= 3) {
                        owner.powerLock.setAlpha(0.4f);
                        owner.powerField.setTag(null);
                    }
                    return;
                }
                return;
            case 3:
                if (!StringUtils.textEquals(owner.resistanceField, "")) {
                    if (owner.resistanceLock.getAlpha() < 1.0f) {
                        if (owner.countLockedFields() != 3) {
                            owner.resistanceLock.setAlpha(1.0f);
                            owner.resistanceField.setTag("lock");
                        }
                        return;
                    }
                    if (owner.countLockedFields() >= 3) {
                        owner.resistanceLock.setAlpha(0.4f);
                        owner.resistanceField.setTag(null);
                    }
                    return;
                }
                return;
            case 4:
                if (!StringUtils.textEquals(owner.voltageField, "")) {
                    if (owner.voltageLock.getAlpha() < 1.0f) {
                        if (owner.countLockedFields() != 3) {
                            owner.voltageLock.setAlpha(1.0f);
                            owner.voltageField.setTag("lock");
                        }
                        return;
                    }
                    if (owner.countLockedFields() >= 3) {
                        owner.voltageLock.setAlpha(0.4f);
                        owner.voltageField.setTag(null);
                    }
                    return;
                }
                return;
            case 5:
                // This case tests the trimmed text for emptiness instead of calling
                // StringUtils.textEquals as the other three lock cases do.
                if (!owner.currentField.getText().toString().trim().isEmpty()) {
                    if (owner.currentLock.getAlpha() < 1.0f) {
                        if (owner.countLockedFields() != 3) {
                            owner.currentLock.setAlpha(1.0f);
                            owner.currentField.setTag("lock");
                        }
                        return;
                    }
                    if (owner.countLockedFields() >= 3) {
                        owner.currentLock.setAlpha(0.4f);
                        owner.currentField.setTag(null);
                    }
                    return;
                }
                return;
            case 6:
                owner.getClass();
                try {
                    // Minus stepper. Empty text becomes "0.0" and the field takes focus. "." or
                    // any value under 0.1, including negatives, is left as it is, and parse errors
                    // such as "1,5" are swallowed. Otherwise 0.1 is subtracted and the result is
                    // rounded to one decimal, so "2.3" gives "2.2". "0.1" gives "0.0", because the
                    // float 0.1 is slightly above the double 0.1 and so passes the check.
                    String value = owner.resistanceField.getText().toString().trim();
                    if (value.isEmpty()) {
                        owner.resistanceField.requestFocus();
                        // Every setText in the steppers fires the field's FieldTextWatcher, so
                        // stepping can enable the calculate button just as typing does.
                        owner.resistanceField.setText("0.0");
                        return;
                    } else {
                        if (value.equals(".") || Float.parseFloat(value) < 0.1d) {
                            return;
                        }
                        // The value is parsed as a float and then widened to double, so it carries
                        // float rounding, which the %.1f format hides.
                        owner.resistanceField.setText(String.format(Locale.US, "%.1f", Double.valueOf(Float.parseFloat(value) - 0.1d)));
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            case 7:
                owner.getClass();
                try {
                    // Plus stepper. Empty text becomes "0.1" with focus, "." is left alone, and
                    // otherwise 0.1 is added and the result rounded to one decimal, so "0.5"
                    // becomes "0.6" and "2.34" becomes "2.4". There is no upper bound.
                    String value = owner.resistanceField.getText().toString().trim();
                    if (value.isEmpty()) {
                        owner.resistanceField.requestFocus();
                        owner.resistanceField.setText("0.1");
                        return;
                    }
                    if (value.equals(".")) {
                        return;
                    }
                    owner.resistanceField.setText(String.format(Locale.US, "%.1f", Double.valueOf(Float.parseFloat(value) + 0.1d)));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 8:
                owner.getClass();
                try {
                    // The same minus rules as for resistance, applied to the power field.
                    String value = owner.powerField.getText().toString().trim();
                    if (value.isEmpty()) {
                        owner.powerField.requestFocus();
                        owner.powerField.setText("0.0");
                        return;
                    } else {
                        if (value.equals(".") || Float.parseFloat(value) < 0.1d) {
                            return;
                        }
                        owner.powerField.setText(String.format(Locale.US, "%.1f", Double.valueOf(Float.parseFloat(value) - 0.1d)));
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            case 9:
                owner.getClass();
                try {
                    // The same plus rules as for resistance, applied to the power field.
                    String value = owner.powerField.getText().toString().trim();
                    if (value.isEmpty()) {
                        owner.powerField.requestFocus();
                        owner.powerField.setText("0.1");
                        return;
                    }
                    if (value.equals(".")) {
                        return;
                    }
                    owner.powerField.setText(String.format(Locale.US, "%.1f", Double.valueOf(Float.parseFloat(value) + 0.1d)));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 10:
                owner.getClass();
                try {
                    // The same minus rules, applied to the voltage field.
                    String value = owner.voltageField.getText().toString().trim();
                    if (value.isEmpty()) {
                        owner.voltageField.requestFocus();
                        owner.voltageField.setText("0.0");
                        return;
                    } else {
                        if (value.equals(".") || Float.parseFloat(value) < 0.1d) {
                            return;
                        }
                        owner.voltageField.setText(String.format(Locale.US, "%.1f", Double.valueOf(Float.parseFloat(value) - 0.1d)));
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            case 11:
                owner.getClass();
                try {
                    // The same plus rules, applied to the voltage field.
                    String value = owner.voltageField.getText().toString().trim();
                    if (value.isEmpty()) {
                        owner.voltageField.requestFocus();
                        owner.voltageField.setText("0.1");
                        return;
                    }
                    if (value.equals(".")) {
                        return;
                    }
                    owner.voltageField.setText(String.format(Locale.US, "%.1f", Double.valueOf(Float.parseFloat(value) + 0.1d)));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 12:
                owner.getClass();
                try {
                    // The same minus rules, applied to the current field; values under 0.1 stay
                    // unchanged, so stepping never goes below zero.
                    String value = owner.currentField.getText().toString().trim();
                    if (value.isEmpty()) {
                        owner.currentField.requestFocus();
                        owner.currentField.setText("0.0");
                        return;
                    } else {
                        if (value.equals(".") || Float.parseFloat(value) < 0.1d) {
                            return;
                        }
                        owner.currentField.setText(String.format(Locale.US, "%.1f", Double.valueOf(Float.parseFloat(value) - 0.1d)));
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            default:
                owner.getClass();
                try {
                    // The same plus rules, applied to the current field; this default branch also
                    // catches any mode above 12.
                    String value = owner.currentField.getText().toString().trim();
                    if (value.isEmpty()) {
                        owner.currentField.requestFocus();
                        owner.currentField.setText("0.1");
                        return;
                    } else {
                        if (value.equals(".")) {
                            return;
                        }
                        owner.currentField.setText(String.format(Locale.US, "%.1f", Double.valueOf(Float.parseFloat(value) + 0.1d)).concat(""));
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}

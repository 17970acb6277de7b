/*
 * Ohm's-law calculator screen with four fields for voltage, current, resistance and power, each
 * with a lock icon, a hint and minus/plus steppers. onCreateView looks up every view and hands
 * each one to a small listener class built with this fragment and a mode number. Those listeners
 * read the public fields directly and call back into calculate, normalizeField and the two
 * counting methods. A field counts as locked when its tag is non-null, and its lock icon then
 * shows alpha 1.0. calculate locks filled fields until two are locked, reads only the locked
 * values and passes them to solve, which rewrites every unlocked field.
 */
package app.calc;

import app.util.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evveria.ohm_vape.Custom.MultiStateToggleButton;
import com.evveria.ohm_vape.R;

import androidx.core.content.ContextCompat;

import app.input.InputHolder;

import ui.ActivityUtils;

import strings.StringUtils;

import html.image.ValueLayout;

import app.util2.AppHelper;

public class CalcFragment extends Fragment {
    /**
     * Public because FieldTextWatcher, FocusClickListener, ValueClickListener and
     * GlobalLayoutListener read and change these views and counters directly instead of going
     * through methods.
     */
    public View calculateButton;
    public View currentHint;
    public View currentLock;
    public View currentMinus;
    public View currentPlus;
    public EditText currentField;
    public View powerLock;
    public View powerPlus;
    public View powerMinus;
    public View powerHint;
    public EditText powerField;
    public View resetButton;
    public View voltageMinus;
    public View voltagePlus;
    public View voltageLock;
    public EditText voltageField;
    public View resistanceMinus;
    public View resistancePlus;
    public View voltageHint;
    public View resistanceLock;
    public EditText resistanceField;
    public View resistanceHint;
    /**
     * When above 0, solve divides resistance by parallelCount + 1 and multiplies current by
     * parallelCount + 1.
     */
    public int parallelCount = 0;
    /**
     * Written on every layout pass by GlobalLayoutListener mode 0 and read by FocusClickListener;
     * it starts false, so taps made before the first layout pass never toggle the keyboard.
     */
    public boolean keyboardHidden = false;
    /**
     * When non-null, calculate clears this view's focus and sets the field back to null before it
     * reads any text.
     */
    public View focusedView;
    /**
     * Kept after inflation so GlobalLayoutListener can compare the visible window frame with the
     * height of the root view.
     */
    public View rootView;
    public MultiStateToggleButton modeToggle;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.focusedView = null;
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        this.rootView = inflater.inflate(R.layout.fragment_calc, container, false);
        ActivityUtils.applyStyle(requireContext(), rootView.findViewById(R.id.calc_header));
        this.powerField = (EditText) rootView.findViewById(R.id.value_power);
        this.voltageField = (EditText) rootView.findViewById(R.id.value_voltage);
        this.currentField = (EditText) rootView.findViewById(R.id.value_current);
        this.resistanceField = (EditText) rootView.findViewById(R.id.value_resistance);
        this.powerHint = rootView.findViewById(R.id.power_hint);
        this.currentHint = rootView.findViewById(R.id.current_hint);
        this.voltageHint = rootView.findViewById(R.id.resistance_hint);
        this.resistanceHint = rootView.findViewById(R.id.reset_icon);
        this.powerLock = rootView.findViewById(R.id.lock_power);
        this.currentLock = rootView.findViewById(R.id.lock_current);
        this.voltageLock = rootView.findViewById(R.id.lock_voltage);
        this.resistanceLock = rootView.findViewById(R.id.lock_resistance);
        this.modeToggle = (MultiStateToggleButton) rootView.findViewById(R.id.mode_toggle);
        MultiStateToggleButton multiStateToggleButton = this.modeToggle;
        int color = ContextCompat.getColor(multiStateToggleButton.context, R.color.active_grey);
        int color2 = ContextCompat.getColor(multiStateToggleButton.context, R.color.white);
        multiStateToggleButton.itemCount = color;
        multiStateToggleButton.columns = color2;
        // The same toggle is handled as a ValueLayout here, so it receives a second pair of
        // resolved colors through that type's fields before setValue(0) selects state 0.
        ValueLayout valueLayout = this.modeToggle;
        int color3 = ContextCompat.getColor(valueLayout.context, R.color.neutral_dark);
        int color4 = ContextCompat.getColor(valueLayout.context, R.color.text_dark);
        valueLayout.rowSpacing = color3;
        valueLayout.startIndex = color4;
        this.modeToggle.setValue(0);
        this.calculateButton = rootView.findViewById(R.id.btn_calculate);
        this.resetButton = rootView.findViewById(R.id.btn_reset);
        this.resistanceMinus = rootView.findViewById(R.id.resistance_minus);
        this.resistancePlus = rootView.findViewById(R.id.resistance_plus);
        this.powerMinus = rootView.findViewById(R.id.power_minus);
        this.powerPlus = rootView.findViewById(R.id.power_plus);
        this.voltageMinus = rootView.findViewById(R.id.voltage_minus);
        this.voltagePlus = rootView.findViewById(R.id.voltage_plus);
        this.currentMinus = rootView.findViewById(R.id.current_minus);
        this.currentPlus = rootView.findViewById(R.id.current_plus);
        AppUtils.applyTypefaceRecursively(requireContext(), (ViewGroup) rootView.findViewById(R.id.calc_scroll));

        this.modeToggle.setOnValueChangedListener(new InputHolder(this, 12));

        // Tapping the row around a field, taken as the field's parent view, focuses that field;
        // FocusClickListener modes 0 to 3 pick resistance, current, voltage and power.
        View resistanceFocus = (View) this.resistanceField.getParent();
        resistanceFocus.setOnClickListener(new FocusClickListener(this, 0));
        View currentFocus = (View) this.currentField.getParent();
        currentFocus.setOnClickListener(new FocusClickListener(this, 1));
        View voltageFocus = (View) this.voltageField.getParent();
        voltageFocus.setOnClickListener(new FocusClickListener(this, 2));
        View powerFocus = (View) this.powerField.getParent();
        powerFocus.setOnClickListener(new FocusClickListener(this, 3));

        // Each text watcher's mode names the field it checks: 0 power, 1 current, 2 resistance, 3
        // voltage. FieldFocusListener gets a different number for the same fields, so the two
        // numberings cannot be swapped.
        this.powerField.addTextChangedListener(new FieldTextWatcher(this, 0));
        this.powerField.setOnFocusChangeListener(new FieldFocusListener(this, 0));
        this.currentField.addTextChangedListener(new FieldTextWatcher(this, 1));
        this.currentField.setOnFocusChangeListener(new FieldFocusListener(this, 3));
        this.resistanceField.addTextChangedListener(new FieldTextWatcher(this, 2));
        this.resistanceField.setOnFocusChangeListener(new FieldFocusListener(this, 1));
        this.voltageField.addTextChangedListener(new FieldTextWatcher(this, 3));
        this.voltageField.setOnFocusChangeListener(new FieldFocusListener(this, 2));

        this.calculateButton.setOnClickListener(new ValueClickListener(this, 0));
        this.resetButton.setOnClickListener(new ValueClickListener(this, 1));
        this.powerLock.setOnClickListener(new ValueClickListener(this, 2));
        this.resistanceLock.setOnClickListener(new ValueClickListener(this, 3));
        this.voltageLock.setOnClickListener(new ValueClickListener(this, 4));
        this.currentLock.setOnClickListener(new ValueClickListener(this, 5));

        this.resistanceMinus.setOnClickListener(new ValueClickListener(this, 6));
        this.resistancePlus.setOnClickListener(new ValueClickListener(this, 7));
        this.powerMinus.setOnClickListener(new ValueClickListener(this, 8));
        this.powerPlus.setOnClickListener(new ValueClickListener(this, 9));
        this.voltageMinus.setOnClickListener(new ValueClickListener(this, 10));
        this.voltagePlus.setOnClickListener(new ValueClickListener(this, 11));
        this.currentMinus.setOnClickListener(new ValueClickListener(this, 12));
        this.currentPlus.setOnClickListener(new ValueClickListener(this, 13));

        AppHelper.disableTouch(this.voltagePlus);
        AppHelper.disableTouch(this.voltageMinus);
        AppHelper.disableTouch(this.powerPlus);
        AppHelper.disableTouch(this.powerMinus);
        AppHelper.disableTouch(this.resistanceMinus);
        AppHelper.disableTouch(this.resistancePlus);
        AppHelper.disableTouch(this.currentMinus);
        AppHelper.disableTouch(this.currentPlus);

        // The listener recomputes keyboardHidden after every layout pass of the root view, which
        // includes the passes caused by the soft keyboard opening or closing.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, 0));
        return this.rootView;
    }

    // Fills every unlocked field from the given values; non-positive values count as unknown.
    public final void solve(double voltage, double resistance, double current, double power) {
        // Fields are solved in the order resistance, voltage, current, power. Each solved value is
        // written back into its parameter, so it feeds the blocks that follow.
        if (this.resistanceField.getTag() == null) {
            // R = V² / P is tried first, then V / I, then P / I². If none of the pairs is
            // positive, resistance keeps its passed value, which is 0 for an unknown field, and
            // that value is what gets written.
            if (voltage > 0.0d && power > 0.0d) {
                resistance = (voltage * voltage) / power;
            } else if (voltage > 0.0d && current > 0.0d) {
                resistance = voltage / current;
            } else if (power > 0.0d && current > 0.0d) {
                resistance = power / (current * current);
            }
            // For example, with parallelCount at 1, resistance is halved and current, further down,
            // is doubled.
            int count = this.parallelCount;
            // Applied to whatever value the branches left, so the text written below already shows
            // the divided figure.
            if (count > 0) {
                resistance /= count + 1;
            }
            // Each setText fires the field's FieldTextWatcher, which may enable or disable the
            // calculate button while solve is still running.
            this.resistanceField.setText(AppUtils.formatDecimal(resistance));
        }
        if (this.voltageField.getTag() == null) {
            if (power > 0.0d && current > 0.0d) {
                voltage = power / current;
            } else if (power > 0.0d && resistance > 0.0d) {
                voltage = Math.sqrt(power * resistance);
            }
            if (current > 0.0d && resistance > 0.0d) {
                voltage = current * resistance;
            }
            this.voltageField.setText(AppUtils.formatDecimal(voltage));
        }
        // For example, with voltage 12 and resistance 0.5 locked and the rest unknown, the first
        // two blocks are skipped, current becomes 12 / 0.5 = 24, and power becomes 12 * 24 = 288.
        if (this.currentField.getTag() == null) {
            // Resistance here is the value after the resistance block, including its parallel
            // division, so sqrt(P / R) and V / R both use the divided figure.
            if (power > 0.0d && resistance > 0.0d) {
                current = Math.sqrt(power / resistance);
            } else if (power > 0.0d && voltage > 0.0d) {
                current = power / voltage;
            } else if (voltage > 0.0d && resistance > 0.0d) {
                current = voltage / resistance;
            }
            int count = this.parallelCount;
            if (count > 0) {
                current *= count + 1;
            }
            this.currentField.setText(AppUtils.formatDecimal(current));
        }
        if (this.powerField.getTag() == null) {
            if (voltage > 0.0d && current > 0.0d) {
                power = voltage * current;
            } else if (current > 0.0d && resistance > 0.0d) {
                power = current * current * resistance;
            } else if (voltage > 0.0d && resistance > 0.0d) {
                power = (voltage * voltage) / resistance;
            }
            this.powerField.setText(AppUtils.formatDecimal(power));
        }
    }

    /**
     * Returns early when fewer than two fields hold text, showing a long toast only if
     * displayError is true. Otherwise it locks filled, unlocked fields in the order power,
     * voltage, current, resistance until two are locked, parses only the locked fields and calls
     * solve. Example: with power 10 and voltage 5 typed and nothing locked, both get locked,
     * resistance = 25 / 10 = 2.5 and current = sqrt(10 / 2.5) = 2. A parse failure is swallowed,
     * and any locks set before it stay in place.
     */
    public final void calculate(boolean displayError) {
        if (countFilledFields() < 2) {
            if (displayError) {
                Toast.makeText(requireContext(), R.string.calc_error_min2values, Toast.LENGTH_LONG).show();
                return;
            }
            return;
        }
        View focused = this.focusedView;
        if (focused != null) {
            focused.clearFocus();
            this.focusedView = null;
        }
        try {
            int lockedCount = countLockedFields();
            // Fields that are already locked count toward the two, so when two locks already exist
            // nothing new is locked.
            if (lockedCount < 2) {
                if (this.powerField.getTag() == null && !this.powerField.getText().toString().trim().equals("")) {
                    this.powerField.setTag("locked");
                    this.powerLock.setAlpha(1.0f);
                    lockedCount++;
                }
                if (lockedCount < 2 && this.voltageField.getTag() == null && !this.voltageField.getText().toString().trim().equals("")) {
                    this.voltageField.setTag("locked");
                    this.voltageLock.setAlpha(1.0f);
                    lockedCount++;
                }
                if (lockedCount < 2 && this.currentField.getTag() == null && !this.currentField.getText().toString().trim().equals("")) {
                    this.currentField.setTag("locked");
                    this.currentLock.setAlpha(1.0f);
                    lockedCount++;
                }
                if (lockedCount < 2 && this.resistanceField.getTag() == null && !this.resistanceField.getText().toString().trim().equals("")) {
                    this.resistanceField.setTag("locked");
                    this.resistanceLock.setAlpha(1.0f);
                }
            }
            // A filled but unlocked field reads as 0, which solve treats as unknown and
            // overwrites.
            String voltageText = this.voltageField.getText().toString().trim();
            double power = 0.0d;
            // Commas become dots, and dropping every '-' makes '-5' parse as 5, so solve only ever
            // receives non-negative values.
            double voltage = (voltageText.equals("") || this.voltageField.getTag() == null) ? 0.0d : Double.valueOf(voltageText.replaceAll(",", ".").replaceAll("-", "")).doubleValue();
            String currentText = this.currentField.getText().toString().trim();
            double current = (currentText.equals("") || this.currentField.getTag() == null) ? 0.0d : Double.valueOf(currentText.replaceAll(",", ".").replaceAll("-", "")).doubleValue();
            String resistanceText = this.resistanceField.getText().toString().trim();
            double resistance = (resistanceText.equals("") || this.resistanceField.getTag() == null) ? 0.0d : Double.valueOf(resistanceText.replaceAll(",", ".").replaceAll("-", "")).doubleValue();
            String powerText = this.powerField.getText().toString().trim();
            if (!powerText.equals("") && this.powerField.getTag() != null) {
                power = Double.valueOf(powerText.replaceAll(",", ".").replaceAll("-", "")).doubleValue();
            }
            this.solve(voltage, resistance, current, power);
        } catch (Exception ignored) {
        }
    }

    /**
     * Counts the fields for which StringUtils.textEquals against the empty string is false, giving
     * 0 to 4; calculate and FieldTextWatcher compare the result with 2.
     */
    public final int countFilledFields() {
        int number = !StringUtils.textEquals(this.powerField, "") ? 1 : 0;
        if (!StringUtils.textEquals(this.currentField, "")) {
            number++;
        }
        if (!StringUtils.textEquals(this.resistanceField, "")) {
            number++;
        }
        if (!StringUtils.textEquals(this.voltageField, "")) {
            return number + 1;
        }
        return number;
    }

    /**
     * Counts the fields with a non-null tag, giving 0 to 4. The tag's content is never compared,
     * so both the "locked" and the "lock" strings written elsewhere count.
     */
    public final int countLockedFields() {
        int number = this.powerField.getTag() != null ? 1 : 0;
        if (this.currentField.getTag() != null) {
            number++;
        }
        if (this.resistanceField.getTag() != null) {
            number++;
        }
        if (this.voltageField.getTag() != null) {
            return number + 1;
        }
        return number;
    }

    /**
     * Rewrites a field's text as a decimal with a dot. Commas become dots, a leading dot gets a 0
     * in front, a trailing dot gets a 0 after it, and text with no dot gets ".0" appended. So ",5"
     * becomes "0.5", "12" becomes "12.0" and empty text becomes ".0". Each rewrite calls setText,
     * which fires the field's text watcher. The field is locked afterwards only if fewer than two
     * fields were locked when the method began.
     */
    public final void normalizeField(EditText editText, View lockIcon) {
        int lockedCount = countLockedFields();
        String string = editText.getText().toString();
        if (string.contains(",")) {
            string = string.replaceAll(",", ".");
            editText.setText(string);
        }
        if (string.startsWith(".") || string.startsWith(",")) {
            string = "0".concat(string);
            editText.setText(string);
        }
        if (string.endsWith(".") || string.endsWith(",")) {
            string = string.concat("0");
            editText.setText(string);
        }
        if (!string.contains(".")) {
            editText.setText(string.concat(".0"));
        }
        if (lockedCount < 2) {
            lockIcon.setAlpha(1.0f);
            editText.setTag("lock");
        }
    }

    /**
     * Only defers to Fragment; all view lookup and listener wiring happens in onCreateView.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

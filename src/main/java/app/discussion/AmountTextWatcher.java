/*
 * Only afterTextChanged acts; the other two callbacks are empty. For the amount, the text is
 * rebuilt from its digits alone, so typed letters, spaces or symbols never stay in the field.
 */
package app.discussion;

import android.text.Editable;
import android.text.TextWatcher;

import com.evveria.ohm_vape.Activity.InputActivity;

import java.text.NumberFormat;
import java.util.Locale;

import app.calc.CalculatorFragment;

/**
 * Kind 0, InputActivity's price field: shows the typed amount as currencyLabel plus the number
 * grouped with dots, and keeps the plain digits in the field's tag, where the submit and the draft
 * read the price. For example, typing 15000 with label "Rp " shows "Rp 15.000" and tags "15000".
 * Kind 1, CalculatorFragment's resistance field: the calculate button is enabled only while the
 * field holds text.
 */
public final class AmountTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public AmountTextWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (kind == 1) {
            ((CalculatorFragment) target).calculateButton.setEnabled(!text.trim().isEmpty());
            return;
        }
        InputActivity activity = (InputActivity) target;
        // Everything but digits is stripped, including the label and the dots shown before, so
        // each pass starts from the bare number.
        String digits = text.replaceAll("[^0-9]", "");
        // Leading zeros are dropped; an amount too long for a long keeps its first 18 digits.
        digits = digits.replaceFirst("^0+", "");
        // 18 digits stay below Long.MAX_VALUE, which has 19, so parseLong cannot overflow; for
        // example 20 typed nines keep 18.
        if (digits.length() > 18) {
            digits = digits.substring(0, 18);
        }
        // The tag is set even when empty, so clearing the field tags "".
        activity.amountInput.setTag(digits);
        // US grouping uses commas, then swapped for dots: 1234567 becomes "1,234,567" and then
        // "1.234.567".
        String shown = digits.isEmpty() ? "" : activity.currencyLabel
                + NumberFormat.getNumberInstance(Locale.US).format(Long.parseLong(digits)).replace(",", ".");
        // Setting the text calls this watcher again; it then finds the text already formatted.
        if (!shown.equals(text)) {
            activity.amountInput.setText(shown);
            // The cursor goes to the end, since the formatted text can be longer or shorter than
            // what was typed.
            activity.amountInput.setSelection(shown.length());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

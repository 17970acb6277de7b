/*
 * Handles clicks for the two calculator buttons, chosen by the kind code fixed at construction:
 * CalculatorFragment passes 0 for the calculate button and 1 for the reset button. Kind 0 reads
 * the resistance text, writes low, high and middle wattage into the fragment's text views, then
 * animates the progress bar from 0 to 100. Any other kind clears the input and outputs, and
 * animates the bar back to 0 only when it is full. The listener reads and writes the fragment's
 * public view fields directly, so those fields must already be set by onCreateView.
 */
package app.calc;

import android.view.View;
import android.widget.ProgressBar;

import app.util.AppUtils;

import app.ui.ProgressAnimation;

public final class CalculatorClickListener
        implements View.OnClickListener {
    public final int kind;
    public final CalculatorFragment fragment;

    public CalculatorClickListener(CalculatorFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CalculatorFragment fragment = this.fragment;
                fragment.getClass();
                try {
                    String calc = fragment.inputField.getText().toString().trim();
                    // Only these exact zero spellings return early, leaving the outputs and the
                    // progress bar untouched, since dividing by zero would give Infinity.
                    if (!calc.equals("0") && !calc.equals("0.0") && !calc.equals("-0.0")) {
                        // A comma decimal separator is rewritten so Double.valueOf can parse it,
                        // e.g. "0,5" becomes "0.5".
                        if (calc.contains(",")) {
                            calc = calc.replace(",", ".");
                        }
                        // Power range for 3.6 V to 4.2 V across the given resistance
                        String lowWatt = AppUtils.formatDecimal(12.96d / Double.valueOf(calc));
                        // Both constants are voltages squared (3.6² and 4.2²), so each value is
                        // V²/R. For 0.5 ohm this gives 25.92 W and 35.28 W.
                        String highWatt = AppUtils.formatDecimal(17.64d / Double.valueOf(calc));
                        double doubleValue = Double.valueOf(lowWatt);
                        // The midpoint is taken from the already formatted strings, so any
                        // rounding by formatDecimal carries into it. For 0.5 ohm: (35.28 − 25.92)
                        // / 2 + 25.92 = 30.6 W.
                        String midWatt = AppUtils.formatDecimal((Double.valueOf(highWatt) - Double.valueOf(lowWatt)) / 2.0d + doubleValue);
                        fragment.lowWattView.setText(lowWatt + "W");
                        fragment.highWattView.setText(highWatt + "W");
                        fragment.midWattView.setText(midWatt + "W");
                    } else {
                        return;
                    }
                } catch (Exception ignored) {
                    // A parse failure, such as empty or non-numeric text, ends the click silently
                    // with no output change and no animation.
                    return;
                }
                ProgressBar progressBar = fragment.progressBar;
                ProgressAnimation animation = new ProgressAnimation();
                animation.progressBar = progressBar;
                animation.startProgress = 0;
                animation.endProgress = 100;
                animation.setDuration(600L);
                fragment.progressBar.startAnimation(animation);
                return;
            default:
                CalculatorFragment fragment2 = this.fragment;
                fragment2.inputField.setText("");
                fragment2.highWattView.setText("0.0W");
                fragment2.lowWattView.setText("0.0W");
                fragment2.midWattView.setText("0.0W");
                // A reset before any calculation, or while the bar is still filling, does not
                // start a reverse animation.
                if (fragment2.progressBar.getProgress() == 100) {
                    ProgressBar progressBar2 = fragment2.progressBar;
                    ProgressAnimation animation2 = new ProgressAnimation();
                    animation2.progressBar = progressBar2;
                    animation2.startProgress = 100;
                    animation2.endProgress = 0;
                    animation2.setDuration(600L);
                    fragment2.progressBar.startAnimation(animation2);
                    return;
                }
                return;
        }
    }
}

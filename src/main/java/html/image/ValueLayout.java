/*
 * Base layout holding grid settings, counters and a value listener. setValue does nothing without
 * a listener. With one, it treats the listener as an InputHolder whose target is a CalcFragment,
 * stores the value as parallelCount and calls calculate(false).
 */
package html.image;

import app.input.InputHolder;

import app.calc.CalcFragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class ValueLayout extends LinearLayout {
    public int columns;
    public int maxValue;
    public int gap;
    public int rowSpacing;
    public int padding;
    public int startIndex;
    public Context context;
    public OnValueChangedListener listener;
    public int itemCount;
    public int tapCount;

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(int value) {
        if (listener != null) {
            // Any other listener type fails here with a ClassCastException.
            final InputHolder valHolder = (InputHolder) this.listener;

            CalcFragment fragment = (CalcFragment) valHolder.target;
            fragment.parallelCount = value;
            fragment.calculate(false);
        }
    }

    public ValueLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}

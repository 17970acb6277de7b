/*
 * Reacts to focus changes on one of CalcFragment's four input fields, picked by kind: 0 power, 1
 * resistance, 2 voltage, and any other value current. On focus gain the field's hint goes to full
 * opacity and the field becomes the fragment's focusedView. On focus loss focusedView is cleared.
 * An empty field then dims its hint and lock and drops its tag, while a non-empty field goes
 * through normalizeField. Finally the field's plus and minus buttons are set to 0.4 alpha when the
 * tag is null and 1.0 otherwise. The four branches differ only in the views they use.
 */
package app.calc;

import android.view.View;

import strings.StringUtils;

public final class FieldFocusListener
        implements View.OnFocusChangeListener {
    public final int kind;
    public final CalcFragment fragment;

    public FieldFocusListener(CalcFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                CalcFragment fragment = this.fragment;
                float f = 1.0f;
                // Gaining focus returns early, so button alpha is recomputed only on focus loss.
                if (hasFocus) {
                    fragment.powerHint.setAlpha(1.0f);
                    fragment.focusedView = view;
                    return;
                }
                // Cleared before normalizing, so no field counts as focused while the value is
                // processed.
                fragment.focusedView = null;
                // Empty text means no value, and the tag is set to null so the button checks below
                // dim both buttons.
                if (StringUtils.textEquals(fragment.powerField, "")) {
                    fragment.powerHint.setAlpha(0.4f);
                    fragment.powerLock.setAlpha(0.4f);
                    fragment.powerField.setTag(null);
                } else {
                    // Whatever tag normalizeField leaves on the field decides the button alpha
                    // below.
                    fragment.normalizeField(fragment.powerField, fragment.powerLock);
                }
                // A null tag gives 0.4, otherwise 1.0. For example, a cleared field leaves both
                // minus and plus at 0.4.
                fragment.powerMinus.setAlpha(fragment.powerField.getTag() == null ? 0.4f : 1.0f);
                View imageView = fragment.powerPlus;
                if (fragment.powerField.getTag() == null) {
                    f = 0.4f;
                }
                imageView.setAlpha(f);
                return;
            // Same steps for the resistance field and its hint, lock and buttons.
            case 1:
                CalcFragment fragment2 = this.fragment;
                float f2 = 1.0f;
                if (hasFocus) {
                    fragment2.resistanceHint.setAlpha(1.0f);
                    fragment2.focusedView = view;
                    return;
                }
                fragment2.focusedView = null;
                if (StringUtils.textEquals(fragment2.resistanceField, "")) {
                    fragment2.resistanceHint.setAlpha(0.4f);
                    fragment2.resistanceLock.setAlpha(0.4f);
                    fragment2.resistanceField.setTag(null);
                } else {
                    fragment2.normalizeField(fragment2.resistanceField, fragment2.resistanceLock);
                }
                fragment2.resistanceMinus.setAlpha(fragment2.resistanceField.getTag() == null ? 0.4f : 1.0f);
                View imageView2 = fragment2.resistancePlus;
                if (fragment2.resistanceField.getTag() == null) {
                    f2 = 0.4f;
                }
                imageView2.setAlpha(f2);
                return;
            // Same steps for the voltage field.
            case 2:
                CalcFragment fragment3 = this.fragment;
                float f3 = 1.0f;
                if (hasFocus) {
                    fragment3.voltageHint.setAlpha(1.0f);
                    fragment3.focusedView = view;
                    return;
                }
                fragment3.focusedView = null;
                if (StringUtils.textEquals(fragment3.voltageField, "")) {
                    fragment3.voltageHint.setAlpha(0.4f);
                    fragment3.voltageLock.setAlpha(0.4f);
                    fragment3.voltageField.setTag(null);
                } else {
                    fragment3.normalizeField(fragment3.voltageField, fragment3.voltageLock);
                }
                fragment3.voltageMinus.setAlpha(fragment3.voltageField.getTag() == null ? 0.4f : 1.0f);
                View imageView3 = fragment3.voltagePlus;
                if (fragment3.voltageField.getTag() == null) {
                    f3 = 0.4f;
                }
                imageView3.setAlpha(f3);
                return;
            // Same steps for the current field; this branch handles every kind other than 0, 1 and
            // 2.
            default:
                CalcFragment fragment4 = this.fragment;
                float f4 = 1.0f;
                if (hasFocus) {
                    fragment4.currentHint.setAlpha(1.0f);
                    fragment4.focusedView = view;
                    return;
                }
                fragment4.focusedView = null;
                if (StringUtils.textEquals(fragment4.currentField, "")) {
                    fragment4.currentHint.setAlpha(0.4f);
                    fragment4.currentLock.setAlpha(0.4f);
                    fragment4.currentField.setTag(null);
                } else {
                    fragment4.normalizeField(fragment4.currentField, fragment4.currentLock);
                }
                fragment4.currentMinus.setAlpha(fragment4.currentField.getTag() == null ? 0.4f : 1.0f);
                View imageView4 = fragment4.currentPlus;
                if (fragment4.currentField.getTag() == null) {
                    f4 = 0.4f;
                }
                imageView4.setAlpha(f4);
                return;
        }
    }
}

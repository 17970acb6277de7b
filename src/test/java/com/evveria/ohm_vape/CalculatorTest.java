/*
 * Drives the home screen's two calculator tabs through their widgets and checks the text they
 * show. Each test builds a fresh MainActivity and finds the tab's fragment in its fragment
 * manager. It then focuses and types into EditTexts and clicks buttons. Idling the main looper
 * lets posted work finish before fields are read. Expected values follow Ohm's law: 4 V over 0.5 Ω
 * gives 8 A and 32 W.
 */
package com.evveria.ohm_vape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.calc.CalcFragment;
import app.calc.CalculatorFragment;
import com.evveria.ohm_vape.Activity.MainActivity;

/** The home screen's two calculator tabs, driven through their fields and buttons. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        StandIn.ensureRunning();
    }

    @Before
    public void home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first attached fragment of the given class, and fails the test with an
     * AssertionError when the pager has not attached that tab.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    private static void type(EditText field, String text) {
        // Focus comes first so the fragment's focus handling treats this field as active, as it
        // would after a tap.
        field.requestFocus();
        field.setText(text);
    }

    private static String text(EditText field) {
        return field.getText().toString();
    }

    @Test
    public void voltageAndResistanceGiveCurrentAndPower() {
        CalcFragment calc = tab(CalcFragment.class);
        type(calc.voltageField, "4");
        type(calc.resistanceField, "0.5");
        calc.calculateButton.performClick();
        ShadowLooper.idleMainLooper();
        // The voltage comes back reformatted as 4.0. Current is 4 / 0.5 = 8 and power is 4 × 4 /
        // 0.5 = 32.
        assertEquals("4.0", text(calc.voltageField));
        assertEquals("0.5", text(calc.resistanceField));
        assertEquals("8", text(calc.currentField));
        assertEquals("32", text(calc.powerField));
    }

    @Test
    public void dualCoilHalvesTheTypedCoilsResistanceForCurrentAndPower() {
        CalcFragment calc = tab(CalcFragment.class);
        // The toggle's second child switches to two coils, so the typed 0.5 counts as 0.25: 4 /
        // 0.25 = 16 A and 16 × 4 = 64 W.
        calc.modeToggle.getChildAt(1).performClick();
        type(calc.voltageField, "4");
        type(calc.resistanceField, "0.5");
        calc.calculateButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, calc.parallelCount);
        assertEquals("16", text(calc.currentField));
        assertEquals("64", text(calc.powerField));
    }

    @Test
    public void oneValueOnlyAsksForTwo() {
        CalcFragment calc = tab(CalcFragment.class);
        type(calc.voltageField, "4");
        calc.calculateButton.performClick();
        ShadowLooper.idleMainLooper();
        // With one value there is nothing to solve, so only the min2values toast shows and both
        // outputs stay empty.
        assertEquals(main.getString(R.string.calc_error_min2values), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(calc.currentField));
        assertEquals("", text(calc.powerField));
    }

    @Test
    public void anUnlockedThirdValueIsRecomputedFromTheLockedTwo() {
        CalcFragment calc = tab(CalcFragment.class);
        type(calc.voltageField, "4");
        type(calc.currentField, "8");
        type(calc.resistanceField, "9");
        calc.calculateButton.performClick();
        // Voltage and current were typed first and get locked at full alpha. The typed resistance
        // 9 is overwritten by 4 / 8 = 0.5.
        assertEquals(1.0f, calc.voltageLock.getAlpha(), 0f);
        assertEquals(1.0f, calc.currentLock.getAlpha(), 0f);
        assertEquals("0.5", text(calc.resistanceField));
        assertEquals("32", text(calc.powerField));
    }

    @Test
    public void steppersMoveAFieldByATenthInAnyLocale() {
        CalcFragment calc = tab(CalcFragment.class);
        Locale before = Locale.getDefault();
        // Under a German default locale a tenth would be written 0,1, but the stepper must still
        // show a dot. The old default is restored in finally so later tests keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            calc.voltagePlus.performClick();
            assertEquals("0.1", text(calc.voltageField));
            calc.voltagePlus.performClick();
            calc.voltagePlus.performClick();
            calc.voltageMinus.performClick();
            // Three steps up and one down leave 0.2.
            assertEquals("0.2", text(calc.voltageField));
        } finally {
            Locale.setDefault(before);
        }
        // A field that loses focus with a value shows its own steppers; an emptied one dims them.
        type(calc.currentField, "8");
        calc.voltageField.requestFocus();
        assertEquals(1.0f, calc.currentMinus.getAlpha(), 0f);
        type(calc.currentField, "");
        calc.voltageField.requestFocus();
        // Alpha 0.4 marks the steppers as dimmed once their field is emptied and loses focus.
        assertEquals(0.4f, calc.currentPlus.getAlpha(), 0f);
    }

    @Test
    public void focusLightsTheFieldsOwnLabel() {
        CalcFragment calc = tab(CalcFragment.class);
        TextView resistanceLabel = labelAbove(calc.resistanceField);
        TextView voltageLabel = labelAbove(calc.voltageField);
        calc.resistanceField.requestFocus();
        assertEquals(1.0f, resistanceLabel.getAlpha(), 0f);
        // The focused field's label goes to full alpha while the other labels stay at 0.4.
        assertEquals(0.4f, voltageLabel.getAlpha(), 0f);
        calc.voltageField.requestFocus();
        assertEquals(1.0f, voltageLabel.getAlpha(), 0f);
    }

    /** The TextView just before the row that holds the field. */
    private static TextView labelAbove(EditText field) {
        View row = field;
        // Climbs from the field until its parent is a vertical LinearLayout. That child is the
        // row, and its label is the child just before it.
        while (!(row.getParent() instanceof LinearLayout) || ((LinearLayout) row.getParent()).getOrientation() != LinearLayout.VERTICAL) {
            row = (View) row.getParent();
        }
        ViewGroup column = (ViewGroup) row.getParent();
        return (TextView) column.getChildAt(column.indexOfChild(row) - 1);
    }

    @Test
    public void coilResistanceGivesTheWattRange() {
        CalculatorFragment coil = tab(CalculatorFragment.class);
        // The comma in 0,5 must be read as a decimal separator. The three watt strings are the
        // expected outputs for that resistance.
        type(coil.inputField, "0,5");
        coil.calculateButton.performClick();
        assertEquals("25.92W", coil.lowWattView.getText().toString());
        assertEquals("30.6W", coil.midWattView.getText().toString());
        assertEquals("35.28W", coil.highWattView.getText().toString());
    }

    @Test
    public void tabsHoldTheTwoCalculatorsAndBackReturnsToTheFirst() {
        assertEquals(2, main.pagerAdapter.getCount());
        main.tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.viewPager.getCurrentItem());
        // The first back press returns the pager to tab 0 without finishing. Only the second
        // press, made from tab 0, finishes the activity.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

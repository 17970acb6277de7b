/*
 * Supplies two fixed tabs; both the title and the fragment are chosen by position 0 versus any
 * other position.
 */
package app.calc;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evveria.ohm_vape.Activity.MainActivity;
import com.evveria.ohm_vape.R;

/**
 * MainActivity's tabs: the Ohm's-law calculator first, then the coil watt-range calculator.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final MainActivity activity;

    public TabPagerAdapter(MainActivity activity, FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is resumed;
        // the other stays at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.activity.getString(position == 0 ? R.string.tab_calc : R.string.tab_calculator);
    }

    @Override
    public final Fragment getItem(int position) {
        // A new fragment is created per call; FragmentPagerAdapter calls getItem only when no
        // fragment for that position is already attached.
        return position == 0 ? new CalcFragment() : new CalculatorFragment();
    }
}

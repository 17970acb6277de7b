/*
 * Supplies the pages of the tabbed discussion screen from two parallel lists that the caller
 * fills: getCount follows categories and getItem follows fragments, so both must have the same
 * length and order. Page titles use the category name or tag, depending on the language read from
 * the App object at construction.
 */
package app.calc;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import model.Category;

import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.App;

import java.util.ArrayList;

public final class DiskusiPagerAdapter
        extends FragmentPagerAdapter {
    public final Activity activity;
    public final String language;
    public ArrayList categories = new ArrayList<>();
    public ArrayList fragments = new ArrayList<>();

    public DiskusiPagerAdapter(DiskusiActivity activity, FragmentManager fm) {
        // With this behaviour, only the visible fragment is moved to the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.language = ((App) activity.getApplicationContext()).language;
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title;
        String str = this.language;
        // A null language, or "indonesian", "indonesia" or "bahasa" in any case, selects the name;
        // any other value, e.g. "english", selects the tag.
        if (str == null || str.equalsIgnoreCase("indonesian") || str.equalsIgnoreCase("indonesia") || str.equalsIgnoreCase("bahasa")) {
            title = ((Category) this.categories.get(position)).name;
        } else {
            title = ((Category) this.categories.get(position)).tag;
        }
        return title;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }
}

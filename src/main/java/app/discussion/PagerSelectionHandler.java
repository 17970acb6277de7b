/*
 * Responds to tab selection in a TabLayout, with kind picking what the selected position drives.
 * Kind 0 drives DiskusiActivity's page and category, kind 1 drives MainActivity's currentTab, and
 * other kinds drive a ViewPager's current item. Unselect and reselect events do nothing. target
 * must be the type that kind expects, because onTabSelected casts it.
 */
package app.discussion;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.MainActivity;

import com.google.android.material.tabs.TabLayout;

import model.Category;

public final class PagerSelectionHandler implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public PagerSelectionHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab pageEvent) {
        switch (this.kind) {
            case 0: {
                final DiskusiActivity diskusiActivity = (DiskusiActivity) this.target;
                // Kind 0 stores the page index and sets tabIndex to the id of that page's
                // category.
                diskusiActivity.pageIndex = pageEvent.getPosition();
                // Tab position p maps to categories.get(p), so the category list must be in the
                // same order as the tabs.
                diskusiActivity.tabIndex = ((Category) diskusiActivity.app.categories.get(pageEvent.getPosition())).id;
                return;
            }
            case 1: {
                final MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.currentTab = pageEvent.getPosition();
                return;
            }
            default: {
                final ViewPager viewPager = (ViewPager) this.target;
                // Kind 2 or higher moves the ViewPager to the tapped tab's page, keeping pager and
                // tabs in step.
                viewPager.setCurrentItem(pageEvent.getPosition());
                return;
            }
        }
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }
}

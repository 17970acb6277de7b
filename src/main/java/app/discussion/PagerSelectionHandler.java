package app.discussion;

import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.evveria.ohm_vape.Activity.DiskusiActivity;
import com.evveria.ohm_vape.Activity.MainActivity;

import model.Category;
import tabs.PageEvent;
import tabs.PageSelectionListener;

/**
 * Routes a page-selection event to one of three targets picked by kind. The target must match the
 * type its kind expects, or the cast throws ClassCastException.
 */
public final class PagerSelectionHandler implements PageSelectionListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public PagerSelectionHandler(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onPageSelected(final PageEvent pageEvent) {
        switch (this.kind) {
            case 0: {
                final DiskusiActivity diskusiActivity = (DiskusiActivity) this.target;
                // Kind 0 stores the page index and resets tabIndex to the id of the first
                // category, so app.categories must not be empty here.
                diskusiActivity.pageIndex = pageEvent.position;
                diskusiActivity.tabIndex = ((Category) diskusiActivity.app.categories.get(0)).id;
                return;
            }
            case 1: {
                final MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.currentTab = pageEvent.position;
                return;
            }
            default: {
                // Any kind other than 0 or 1 treats the target as a ViewPager and moves it to the
                // selected page.
                final ViewPager viewPager = (ViewPager) this.target;
                viewPager.setCurrentItem(pageEvent.position);
                return;
            }
        }
    }
}

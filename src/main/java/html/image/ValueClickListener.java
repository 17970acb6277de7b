/*
 * Click handler bound to one index of a parent view, with mode choosing how the parent is treated.
 * Mode 0 casts the parent to MultiStateToggleButton and sets its value to the index. Any other
 * mode casts it to DotsIndicator and, when dots are clickable and the index is below the pager's
 * page count, moves the pager to that index with animation.
 */
package html.image;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evveria.ohm_vape.Custom.MultiStateToggleButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ValueClickListener
        implements View.OnClickListener {

    public final ViewGroup view;
    public final int index;
    public final int mode;

    public ValueClickListener(ViewGroup parent,
                              int index,
                              int mode) {
        this.mode = mode;
        this.view = parent;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {

            case 0:

                ((MultiStateToggleButton) view)
                        .setValue(index);

                break;

            default:

                BaseDotsIndicator dotsIndicator =
                        (DotsIndicator) view;

                if (dotsIndicator.getDotsClickable()) {

                    BaseDotsIndicator.Pager dotsAdapter =
                            dotsIndicator.getPager();

                    // A missing pager counts as 0 pages, so no index passes the check below and
                    // the click does nothing.
                    int count = dotsAdapter != null
                            ? dotsAdapter.getCount()
                            : 0;

                    int targetIndex = index;

                    // The index must be strictly below the count: index 3 with 3 pages is ignored.
                    if (targetIndex < count) {

                        BaseDotsIndicator.Pager adapter =
                                dotsIndicator.getPager();

                        // The pager is read again here; if it is null now, Intrinsics raises a
                        // NullPointerException.
                        if (adapter == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        // The pager's ViewPager is private to it; its public setCurrentItem is the
                        // ViewPager.setCurrentItem(index, true) call.
                        adapter.setCurrentItem(targetIndex, true);
                    }
                }

        }
    }
}

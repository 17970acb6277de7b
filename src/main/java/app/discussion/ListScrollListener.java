/*
 * One scroll listener shared by several screens, where mode chooses how target is cast and what a
 * scroll does. In modes 0, 1, 2, 3 and 5 a scroll can fetch more items when the list reports the
 * end state and no load is running. Modes 0 to 2 show a loading indicator and start a
 * BackgroundTask, mode 3 reruns the current search and mode 5 asks the fragment's view model for
 * more. Mode 4 only flips a tag on the shout list near its end. Any other mode recomputes fields
 * of the target from the RecyclerView's scroll offsets and ranges.
 */
package app.discussion;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.MyDiscussion;
import com.evveria.ohm_vape.Activity.Notification;
import com.evveria.ohm_vape.Activity.Search;
import com.evveria.ohm_vape.Activity.ShoutActivity;

import app.ui.BackgroundTask;
import app.util2.AppHelper;
import app.calc.DiskusiFragment;

public final class ListScrollListener extends RecyclerView.OnScrollListener {

    public final int mode;
    public final Object target;

    /**
     * mode must match the target type: 0 Detail, 1 MyDiscussion, 2 Notification, 3 Search, 4
     * ShoutActivity, 5 DiskusiFragment, anything else w0.k_2. A mismatch throws ClassCastException
     * in onScrolled.
     */
    public ListScrollListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private void onScrolledUp(final RecyclerView recyclerView, final int scrollY) {

        switch(mode){

			case 0: break;
			case 1: break;
			case 2: break;
			case 3: break;
			case 4: break;
			case 5: break;
			case 6: break;

		}

    }

    private void onScrolledDown(final RecyclerView recyclerView, final int scrollY) {

        switch(mode){

			case 0: break;
			case 1: break;
			case 2: break;
			case 3: break;
			case 4: break;
			case 5: break;
			case 6: break;

		}

    }

    private void onScrolledLeft(final RecyclerView recyclerView, final int scrollX) {

        switch(mode){

			case 0: break;
			case 1: break;
			case 2: break;
			case 3: break;
			case 4: break;
			case 5: break;
			case 6: break;

		}

    }

    private void onScrolledRight(final RecyclerView recyclerView, final int scrollX) {

        switch(mode){

			case 0: break;
			case 1: break;
			case 2: break;
			case 3: break;
			case 4: break;
			case 5: break;
			case 6: break;

		}

    }

    private void onScrollSettled(final RecyclerView recyclerView, final int newState) {

        switch(mode){

			case 0: break;
			case 1: break;
			case 2: break;
			case 3: break;
			case 4: break;
			case 5: break;
			case 6: break;

		}

    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {

        switch(this.mode){

			case 0: {

			Detail activity = (Detail) target;

			// The field checks come first, so AppHelper.getScrollState is called only when paging
			// is possible. A load starts only when it returns -2 and replyPosition is not -2.
			if (activity.replyPosition != -2 && !activity.loadingShown) {

                // This mode reads the activity's own recyclerView, not the one passed to the
                // callback.
                int lastVisible = AppHelper.getScrollState(activity.recyclerView);

                if (!activity.loadingShown && lastVisible == -2 && activity.replyPosition != -2) {

                    activity.setLoading(true);
                    Handler handler = new Handler();

                    new BackgroundTask(activity, handler, 3).start();

                }
            }

			break;
			}
			case 1: {

			MyDiscussion activity = (MyDiscussion) target;

			if (activity.nextCursor != -2 && !activity.isLoading) {

                int lastVisible = AppHelper.getScrollState(recyclerView);

                if (!activity.isLoading && lastVisible == -2 && activity.nextCursor != -2) {

                    activity.showLoading(true);
                    Handler handler = new Handler();

                    new BackgroundTask(activity, handler, 7).start();

                }
            }

			break;
			}
			case 2: {

			Notification activity = (Notification) target;

			// The cursor is compared here as a long.
			if (activity.nextCursor != -2L && !activity.isLoading) {

                int lastVisible = AppHelper.getScrollState(recyclerView);

                if (!activity.isLoading && lastVisible == -2 && activity.nextCursor != -2) {

                    activity.showLoading(true);
                    Handler handler = new Handler();

                    new BackgroundTask(activity, handler, 8).start();

                }
            }

			break;
			}
			case 3: {

			Search activity = (Search) target;

			if (activity.nextCursor != -2 && !activity.isLoading) {

                int lastVisible = AppHelper.getScrollState(recyclerView);

                // The cursor is not checked again and no loading state is set here;
                // Search.runSearch gets the trimmed text of the search box.
                if (!activity.isLoading && lastVisible == -2) {

                    Search.runSearch(activity, activity.searchInput.getText().toString().trim());

                }
            }

			break;
			}
			case 4: {

			ShoutActivity activity = (ShoutActivity) target;

			int visibleCount = activity.layoutManager.getChildCount();
			int totalItemCount = activity.layoutManager.getItemCount();

			// Near-end test with three rows of slack. With 10 rows on screen, the first visible at
			// 87 and 100 items, 97 >= 97, so the tag is cleared; further up it is set to true.
			// Each branch returns early when the tag is already in that state.
			if (visibleCount + activity.layoutManager.findFirstVisibleItemPosition() >= totalItemCount - 3) {

				if(activity.shoutList.getTag() == null) return;

				activity.shoutList.setTag(null);

			} else {

				if(activity.shoutList.getTag() != null) return;

				activity.shoutList.setTag(true);

			}

			break;
			}
			case 5: {

			DiskusiFragment fragment = (DiskusiFragment) target;

			// The getValue() results are cast and unboxed, so both must hold non-null values
			// before the first scroll.
			if(((Long) fragment.viewModel.currentId.getValue()).longValue() != -2 && !((Boolean) fragment.viewModel.isLoading.getValue()).booleanValue()) {

                int lastVisible = AppHelper.getScrollState(recyclerView);

                if (!((Boolean) fragment.viewModel.isLoading.getValue()).booleanValue() && lastVisible == -2) {

                    fragment.viewModel.fetchDiskusi();

                }
            }

			break;
			}
			default: {

			w0.k_2 fastScroller = (w0.k_2) target;

			final int hscrollOffset = recyclerView.computeHorizontalScrollOffset();
			final int vscrollOffset = recyclerView.computeVerticalScrollOffset();

			// Update the vertical scrollbar
			int vScrollRange = fastScroller.s.computeVerticalScrollRange();
			final int viewHeight = fastScroller.r;
			fastScroller.t = vScrollRange - viewHeight > 0 && viewHeight >= fastScroller.a;

			// Update the horizontal scrollbar
			int hScrollRange = fastScroller.s.computeHorizontalScrollRange();
			final int viewWidth = fastScroller.q;
			fastScroller.u = hScrollRange - viewWidth > 0 && viewWidth >= fastScroller.a;

			// Check if scrollbars are needed
			if (!fastScroller.t && !fastScroller.u) {
				// When neither t nor u holds, f(0) is called only if v is not already 0, and the
				// method returns.
				if(fastScroller.v != 0) fastScroller.f(0);
				return;
			}

			if (fastScroller.t) {
				float height = viewHeight;
				// Worked case: r 1000, range 4000, offset 1500 gives l = (500 + 1500) * 1000 /
				// 4000 = 500 and k = min(1000, 1000000 / 4000) = 250. t needs a range larger than
				// r and r at least a; u applies the same test with q.
				fastScroller.l = (int) ((height / 2.0f + vscrollOffset) * height / vScrollRange);
				fastScroller.k = Math.min(viewHeight, (viewHeight * viewHeight) / vScrollRange);
			}

			if (fastScroller.u) {
				float width = viewWidth;
				fastScroller.o = (int) ((width / 2.0f + hscrollOffset) * width / hScrollRange);
				fastScroller.n = Math.min(viewWidth, (viewWidth * viewWidth) / hScrollRange);
			}

			// f(1) is called only when v is 0 or 1; any other value of v is left alone.
			if (fastScroller.v == 0 || fastScroller.v == 1) fastScroller.f(1);

			break;
			}

		}

    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState){

        switch(this.mode){

			default:
			case 0: break;
			case 1: break;
			case 2: break;
			case 3: break;
			case 4: break;
			case 5: break;
			case 6: break;

		}

    }
}

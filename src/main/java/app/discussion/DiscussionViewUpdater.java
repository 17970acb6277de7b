/*
 * With kind 0, turns loading off, sets nextCursor to -2 and makes the toolbar view visible,
 * filling its title and subtitle on first use with texts chosen by showLikedOnly. Any other kind
 * only turns loading off.
 */
package app.discussion;

import android.view.View;
import android.widget.TextView;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.MyDiscussion;
import com.evveria.ohm_vape.R;

import app.util.AppUtils;

/** Runs on the UI thread when MyDiscussion's background load is done:
 * hides the loading state and, for kind 0, shows the empty-list view
 * with the texts for either the liked or the own discussions.
 */
public final class DiscussionViewUpdater implements Runnable {
    public final int kind;
    public final BackgroundTask task;

    public DiscussionViewUpdater(BackgroundTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MyDiscussion self = (MyDiscussion) task.payload;
                self.showLoading(false);
                // -2 is the same value SearchResultUpdater stores when a search returns nothing,
                // which ends paging.
                self.nextCursor = -2;
                // The view is looked up and its texts set only the first time; later runs reuse
                // the cached reference and keep the texts chosen then, even if showLikedOnly has
                // changed.
                if (self.toolbarView == null) {
                    self.toolbarView = self.findViewById(R.id.toolbar);
                    if (self.showLikedOnly) {
                        ((TextView) self.toolbarView.findViewById(R.id.title)).setText(self.getString(2131820821));
                        ((TextView) self.toolbarView.findViewById(R.id.subtitle)).setText(self.getString(2131820824));
                    } else {
                        ((TextView) self.toolbarView.findViewById(R.id.title)).setText(self.getString(2131820820));
                        ((TextView) self.toolbarView.findViewById(R.id.subtitle)).setText(self.getString(2131820823));
                    }
                }
                AppUtils.setVisibilityIfChanged(self.toolbarView, View.VISIBLE);
                break;
            default:
                ((MyDiscussion) task.payload).showLoading(false);
                break;
        }
    }
}

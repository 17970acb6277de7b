/*
 * UI-thread step that merges a fetched batch of shouts into the adapter, appending when the fetch
 * was for newer items and prepending otherwise. It then hides the progress view if there is one
 * and clears the adapter's loading flag. Exceptions from either step are caught and dropped.
 */
package app.feed;

import android.view.View;
import app.detail.reply.ShoutAdapter;
import java.util.ArrayList;

public final class ShoutListUpdater implements Runnable {
    public final boolean append;
    public final ShoutAdapter state;
    public final ArrayList items;
    public final View view;

    public ShoutListUpdater(boolean append, ShoutAdapter state, ArrayList items, View view) {
        this.append = append;
        this.state = state;
        this.items = items;
        this.view = view;
    }

    @Override
    public final void run() {
        ShoutAdapter state = this.state;
        ArrayList items = this.items;
        try {
            if (append) {
                state.appendItems(items);
            } else {
                state.prependItems(items);
            }
            View view = this.view;
            try {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                state.loading = false;
            } catch (Exception e) {}
        } catch (Exception e) {
        }
    }
}

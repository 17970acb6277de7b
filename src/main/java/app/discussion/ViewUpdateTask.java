/*
 * Hides the stored view when run; the state argument is discarded, so states 2 and 3 act alike.
 */
package app.discussion;

import android.view.View;

/**
 * Posted by ShoutFetcher when a fetch brings nothing: state 2 for a failed or empty response, 3
 * when no entry parsed. Both hide the loading view, as ShoutListUpdater does after a fetch.
 */
public final class ViewUpdateTask implements Runnable {
    public final View view;

    public ViewUpdateTask(View view, int state) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}

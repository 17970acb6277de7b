package app.discussion;

import com.evveria.ohm_vape.Activity.Search;

/** Runs on the UI thread when Search's background fetch brought no
 * results. Hides the loading state and re-enables the search input.
 */
public final class SearchResultUpdater implements Runnable {
    public final int kind;
    public final BackgroundRequestThread worker;

    public SearchResultUpdater(BackgroundRequestThread worker, int kind) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final void run() {
        // The worker's payload must be the Search that started it.
        Search self = (Search) worker.payload;
        switch (kind) {
            case 0: // empty or missing response: nothing more to load
                self.showLoading(false);
                ((Search) worker.payload).nextCursor = -2;
                ((Search) worker.payload).searchInput.setEnabled(true);
                break;
            default: // the response parsed to an empty list
                self.showLoading(false);
                ((Search) worker.payload).searchInput.setEnabled(true);
                break;
        }
    }
}

/*
 * Prepends a freshly posted discussion to the adapter's backing list, tells the RecyclerView about
 * the insert and about the rows it shifted, and scrolls to the top so the new post is visible.
 */
package app.update;

import java.util.List;

import app.calc.DiskusiViewModel;
import app.detail.reply.ResultsAdapter;
import model.Discussion;

/**
 * Puts a discussion just posted (InputActivity's result, request 9980) at the top of the forum page
 * on screen. The page's list is the view model's list, so the post stays when the page is rebuilt.
 */
public final class ItemUpdateRunnable implements Runnable {
    public final ResultsAdapter adapter;
    public final Discussion discussion;

    public ItemUpdateRunnable(ResultsAdapter adapter, Discussion discussion, DiskusiViewModel viewModel, int kind, boolean replace) {
        this.adapter = adapter;
        this.discussion = discussion;
    }

    @Override
    public final void run() {
        List items = adapter.items;
        // Inserting at 0 shifts every existing item down by one, so the former first row moves to
        // position 1.
        items.add(0, discussion);
        // headerCount is the list size addItems counts the next page from.
        adapter.headerCount = items.size();
        // The insert is reported before the range change, so the positions 1 to size-1 refer to
        // the list after the shift.
        adapter.notifyItemInserted(0);
        // The rows below are bound again, so the position each keeps as its tag is its new one.
        adapter.notifyItemRangeChanged(1, items.size() - 1);
        // With no attached RecyclerView the list and adapter still update; only the scroll is
        // skipped.
        if (adapter.recyclerView != null) {
            adapter.recyclerView.scrollToPosition(0);
        }
    }
}

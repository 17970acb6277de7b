/*
 * Turns a Boolean loading signal from LiveData into the visibility of DiskusiFragment's progress
 * and empty views. Both views are recomputed on every change, and since each depends on isLoading
 * in opposite ways they never show together.
 */
package app.observers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.calc.DiskusiFragment;
import app.util.AppUtils;

/**
 * Kind 12: follows DiskusiFragment's loading state. The progress view shows while a page loads;
 * the empty view shows when loading has ended with no discussions.
 */
public final class ObserverCallback implements Observer {
    public final Object target;

    public ObserverCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object loading) {
        DiskusiFragment fragment = (DiskusiFragment) this.target;
        // Unboxing assumes the LiveData only posts non-null Booleans; a null value throws here.
        boolean isLoading = ((Boolean) loading).booleanValue();
        // A missing adapter counts as empty, so before the first page is bound the empty view
        // appears as soon as loading becomes false.
        boolean empty = fragment.adapter == null || fragment.adapter.items.isEmpty();
        AppUtils.setVisibilityIfChanged(fragment.progressView, isLoading ? View.VISIBLE : View.GONE);
        AppUtils.setVisibilityIfChanged(fragment.emptyView, !isLoading && empty ? View.VISIBLE : View.GONE);
    }
}

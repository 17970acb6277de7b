/*
 * A Runnable posted for a RecyclerView, whose action is chosen by kind. Kind 0 smooth-scrolls to
 * position 1. Kind 1 requests a layout pass once the view has been laid out and none is pending.
 * Any other kind starts the item animator's pending removals, moves, changes and additions in
 * sequence. That last path needs the animator to be a ListItemAnimator: it empties its pending
 * lists and hands each batch to the matching running list and a PendingAnimationRunner.
 */
package app.discussion;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.view.ViewPropertyAnimator;

import recycler.ChangeEntry;
import recycler.ListItemAnimator;
import recycler.MoveEntry;
import recycler.PendingAnimationRunner;
import recycler.RemoveAnimationListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerTask implements Runnable {
    public final RecyclerView recycler;
    public final int kind;

    public RecyclerTask(RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recycler = recyclerView;
    }

    @Override
    public final void run() {
        boolean isRunning;
        boolean isRunning2;
        boolean isRunning3;
        boolean isRunning4;
        RecyclerView recyclerView = this.recycler;
        switch (this.kind) {
            case 0:
                // A null RecyclerView makes kind 0 do nothing.
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(1);
                    return;
                }
                return;
            case 1:
                // Kind 1 does nothing unless the first layout is done and no layout is already requested, so
                // repeated posts collapse into one pass.
                if (!recyclerView.isLaidOut() || recyclerView.isLayoutRequested()) {
                    return;
                }
                if (!recyclerView.isAttachedToWindow()) {
                    recyclerView.requestLayout();
                    return;
                } else if (recyclerView.isLayoutSuppressed()) {
                    // While layout is suppressed, requestLayout only records the deferred pass.
                    recyclerView.requestLayout();
                    return;
                } else {
                    // A layout pass consumes the pending adapter updates.
                    recyclerView.requestLayout();
                    return;
                }
            default:
                RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                // With no animator there is nothing to flush. (RecyclerView keeps its own
                // posted-runner flag, which is not reachable from here.)
                if (itemAnimator == null) {
                    return;
                }
                // The animator must be a ListItemAnimator, or the cast fails.
                ListItemAnimator listAnimator = (ListItemAnimator) itemAnimator;
                ArrayList arrayList = listAnimator.pendingRemovals;
                isRunning = !arrayList.isEmpty();
                ArrayList arrayList2 = listAnimator.pendingMoves;
                isRunning2 = !arrayList2.isEmpty();
                ArrayList arrayList3 = listAnimator.pendingChanges;
                isRunning3 = !arrayList3.isEmpty();
                ArrayList arrayList4 = listAnimator.pendingAdditions;
                isRunning4 = !arrayList4.isEmpty();
                // Nothing starts when all four pending lists are empty.
                if (isRunning || isRunning2 || isRunning4 || isRunning3) {
                    // Removals start at once. Each holder is recorded in removeAnimations and
                    // fades to alpha 0 over removeDuration, and RemoveAnimationListener handles
                    // the end.
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) it.next();
                        View view = holder.itemView;
                        ViewPropertyAnimator animate = view.animate();
                        listAnimator.removeAnimations.add(holder);
                        animate.setDuration(listAnimator.removeDuration).alpha(0.0f).setListener(new RemoveAnimationListener(listAnimator, holder, animate, view)).start();
                    }
                    arrayList.clear();
                    // Moves are copied into a new batch before the pending list is cleared, so
                    // later pending moves stay out of it. If removals are running they wait
                    // removeDuration, posted on the first entry's view; otherwise they run now.
                    if (isRunning2) {
                        ArrayList arrayList6 = new ArrayList();
                        arrayList6.addAll(arrayList2);
                        listAnimator.movesList.add(arrayList6);
                        arrayList2.clear();
                        PendingAnimationRunner runner = new PendingAnimationRunner(listAnimator, arrayList6, 0);
                        if (isRunning) {
                            View view = ((MoveEntry) arrayList6.get(0)).holder.itemView;
                            view.postOnAnimationDelayed(runner, listAnimator.removeDuration);
                        } else {
                            runner.run();
                        }
                    }
                    // Changes follow the same rule as moves, using runner kind 1.
                    if (isRunning3) {
                        ArrayList arrayList7 = new ArrayList();
                        arrayList7.addAll(arrayList3);
                        listAnimator.changesList.add(arrayList7);
                        arrayList3.clear();
                        PendingAnimationRunner runner2 = new PendingAnimationRunner(listAnimator, arrayList7, 1);
                        if (isRunning) {
                            View view = ((ChangeEntry) arrayList7.get(0)).holder.itemView;
                            view.postOnAnimationDelayed(runner2, listAnimator.removeDuration);
                        } else {
                            runner2.run();
                        }
                    }
                    if (isRunning4) {
                        ArrayList arrayList8 = new ArrayList();
                        arrayList8.addAll(arrayList4);
                        listAnimator.additionsList.add(arrayList8);
                        arrayList4.clear();
                        PendingAnimationRunner runner3 = new PendingAnimationRunner(listAnimator, arrayList8, 2);
                        // Additions run at once only when no removals, moves or changes were
                        // pending. Otherwise they wait for the removals plus the longer of the
                        // moves and changes.
                        if (!isRunning && !isRunning2 && !isRunning3) {
                            runner3.run();
                        } else {
                            // Example: removeDuration 120, moveDuration 250 and changeDuration 200
                            // give 120 + max(250, 200) = 370 ms. With only changes pending, the
                            // delay is just changeDuration.
                            long max = Math.max(isRunning2 ? listAnimator.moveDuration : 0L, isRunning3 ? listAnimator.changeDuration : 0L) + (isRunning ? listAnimator.removeDuration : 0L);
                            View view2 = ((RecyclerView.ViewHolder) arrayList8.get(0)).itemView;
                            view2.postOnAnimationDelayed(runner3, max);
                        }
                    }
                }
                return;
        }
    }
}

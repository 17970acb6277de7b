/*
 * Runs one of two deferred UI actions, chosen by kind: a smooth scroll in a reply list or a state
 * change on a side sheet. Any kind other than 1 takes the side-sheet path, so target must then be
 * a SideSheetBehavior.
 */
package app.tasks;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.detail.reply.ReplyViewHolder;

/**
 * Kind 1: scrolls the reply list to the draft inserted after the given index. Kind 2: applies the
 * given state to a SideSheetBehavior.
 */
public final class StateRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public StateRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            ReplyViewHolder holder = (ReplyViewHolder) this.target;
            // The list may be gone by the time this runs, so a null view just skips the scroll.
            if (holder.replyList.recyclerView != null) {
                // The +1 targets the draft itself: value 3 scrolls to position 4.
                holder.replyList.recyclerView.smoothScrollToPosition(this.value + 1);
            }
            return;
        }
        ((SideSheetBehavior) this.target).setState(this.value);
    }
}

/*
 * Each kind casts target to a different type, so the kind and target given to the constructor must
 * match. The default branch covers kind 11 and any unlisted kind, and then needs a ShoutAdapter.
 */
package app.callbacks;

import android.view.View;

import com.evveria.ohm_vape.Activity.Notification;
import com.evveria.ohm_vape.Activity.insert_photo_options;
import com.google.android.material.carousel.CarouselLayoutManager;

import app.detail.reply.ItemViewHolder;
import app.detail.reply.ReplyViewHolder;
import app.detail.reply.ShoutAdapter;
import app.ui.BackgroundTask;

/**
 * Deferred step on a list, chosen by kind: 3 re-lays out a carousel, 5 ends the notification
 * loading state, 6 closes the photo picker with the saved photo, 9 and 10 re-enable a row's button,
 * and 11 scrolls the shout list to its newest post.
 */
public final class AdapterRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AdapterRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((CarouselLayoutManager) this.target).requestLayout();
                return;
            case 5:
                ((Notification) ((BackgroundTask) this.target).payload).showLoading(false);
                return;
            case 6:
                ((insert_photo_options) this.target).onBackPressed();
                return;
            case 9:
                ((ItemViewHolder) this.target).clickTarget.setEnabled(true);
                return;
            case 10:
                ((View) ((ReplyViewHolder) this.target).labelText.getParent()).setEnabled(true);
                return;
            default:
                ShoutAdapter adapter = (ShoutAdapter) this.target;
                // A detached adapter has no recyclerView, and an empty list has no last position,
                // since items.size() - 1 would be -1.
                if (adapter.recyclerView != null && adapter.items.size() > 0) {
                    adapter.recyclerView.scrollToPosition(adapter.items.size() - 1);
                }
        }
    }
}

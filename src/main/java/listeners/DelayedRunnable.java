/*
 * Runnable that does one of two InputActivity steps, picked by kind, each touching views and so
 * meant for the UI thread.
 */
package listeners;

import android.view.View;

import com.evveria.ohm_vape.Activity.InputActivity;

/**
 * InputActivity's delayed work. Kind 0 scrolls the body to its end after an inserted image is laid
 * out; kind 1 hides the draft banner when its 15 s are up, and autosave then starts.
 */
public final class DelayedRunnable implements Runnable {
    public final InputActivity activity;
    public final int kind;

    public DelayedRunnable(InputActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            activity.scrollView.fullScroll(View.FOCUS_DOWN);
        } else {
            activity.draftBanner.setVisibility(View.GONE);
            activity.draftChecked = true;
        }
    }
}

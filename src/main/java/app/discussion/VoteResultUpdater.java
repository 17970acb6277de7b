/*
 * Runs on the UI thread with the vote's outcome; every kind clears busy. On success, changed is
 * set and commentShown cleared before the screen leaves. Kind 2 and the default share the same
 * failure handling: unlock the comment field and button, restore the button text and show a long
 * toast.
 */
package app.discussion;

import android.widget.Button;
import android.widget.Toast;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.VoteItemDetail;

/**
 * UI-thread results of VoteItemDetail's background vote: kind 1 reports
 * success and closes the screen, every other kind re-enables the
 * controls and shows a message.
 */
public final class VoteResultUpdater implements Runnable {
    public final int kind;
    public final BackgroundTask task;

    public VoteResultUpdater(BackgroundTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: { /* case 0 and any other kind but 1 and 2 */
        VoteItemDetail detail = (VoteItemDetail)task.payload;
        detail.busy = false;
        detail.dismissArea.setEnabled(true); detail.commentInput.setEnabled(true);
        ((Button)detail.dismissArea).setText(2131820921);
        Toast.makeText(detail, 2131820655,Toast.LENGTH_LONG).show();
        break;
    }
            case 1: { /* success */
                VoteItemDetail activity = (VoteItemDetail)task.payload;
                activity.busy = false;
                // Both flags are set before onBackPressed, which runs right away on this thread,
                // so any check it makes already sees the new values.
                activity.changed = true; activity.commentShown = false;
                Toast.makeText(activity, 2131820900,Toast.LENGTH_LONG).show();
                activity.onBackPressed();
                break;
            }
            case 2: {
        VoteItemDetail detail = (VoteItemDetail)task.payload;
        detail.busy = false;
        detail.dismissArea.setEnabled(true); detail.commentInput.setEnabled(true);
        ((Button)detail.dismissArea).setText(2131820921);
        Toast.makeText(detail, 2131820655,Toast.LENGTH_LONG).show();
            }
        }
    }
}

/*
 * Runs one of two deferred layout adjustments on InputActivity. Mode 0 scrolls the
 * HorizontalScrollView holding imageContainer to its right end. Any other mode sets bodyInput's
 * minimum height to its parent's current height.
 */
package app.discussion;

import android.view.View;
import android.widget.HorizontalScrollView;

import com.evveria.ohm_vape.Activity.InputActivity;

public final class ScrollTask implements Runnable {
    public final int mode;
    public final InputActivity activity;

    public ScrollTask(InputActivity inputActivity, int i) {
        this.mode = i;
        this.activity = inputActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ((HorizontalScrollView) this.activity.imageContainer.getParent()).smoothScrollTo(20000, 0);
                break;
            }
            default: {
                InputActivity inputActivity = this.activity;
                View bodyInput = inputActivity.bodyInput;
                // The parent's height is read when the task runs, so the task gives a nonzero
                // height only once layout has happened.
                bodyInput.setMinimumHeight(((View) bodyInput.getParent()).getHeight());
                break;
            }
        }
    }
}

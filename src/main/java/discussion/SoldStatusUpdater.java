/*
 * Runnable that sets the sale's closed flag from a server status and restyles the sale button and
 * payment panel to match. It reads the InputActivity from the BackgroundTask's payload, so that
 * payload must be an InputActivity, and it changes views, so it must run on the UI thread.
 */
package discussion;

import android.graphics.Color;
import android.widget.Button;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.InputActivity;
import com.evveria.ohm_vape.R;

/**
 * Mode 0: applies the sold status returned by sold.php (1 is sold) to the edited sale and its
 * button, with the same labels and colours InputActivity shows when it opens.
 */
public final class SoldStatusUpdater implements Runnable {
    public final BackgroundTask task;
    public final int soldStatus;
    public final Button button;

    public SoldStatusUpdater(BackgroundTask task, int soldStatus, Button button, int mode) {
        this.task = task;
        this.soldStatus = soldStatus;
        this.button = button;
    }

    @Override
    public final void run() {
        InputActivity activity = (InputActivity) this.task.payload;
        // Only 1 marks the sale sold; every other value marks it available.
        activity.discussion.closed = this.soldStatus == 1;
        if (activity.discussion.closed) {
            this.button.setText(R.string.sale_sold);
            this.button.setTextColor(Color.RED);
            activity.paymentPanel.setAlpha(0.4F);
        } else {
            this.button.setText(R.string.sale_available);
            this.button.setTextColor(Color.GREEN);
            activity.paymentPanel.setAlpha(1.0F);
        }
    }
}

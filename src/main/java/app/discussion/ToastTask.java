/*
 * Reports the outcome of InputActivity's BackgroundTask, reading the activity from the task's
 * payload. Mode 0 marks success in hasResult, shows one toast, clears isFormDisabled and closes
 * the screen. Any other mode shows a different toast, clears hasResult and re-enables the form
 * with setFormEnabled(true).
 */
package app.discussion;

import android.widget.Toast;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.InputActivity;

public final class ToastTask implements Runnable {
    public final int mode;
    public final BackgroundTask task;

    public ToastTask(BackgroundTask t, int i) {
        this.mode = i;
        this.task = t;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final InputActivity inputActivity = (InputActivity) this.task.payload;
                inputActivity.hasResult = true;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(inputActivity, 2131820852, 1).show();
                final InputActivity inputActivity2 = (InputActivity) this.task.payload;
                inputActivity2.isFormDisabled = false;
                inputActivity2.onBackPressed();
                break;
            }
            default: {
                final InputActivity inputActivity3 = (InputActivity) this.task.payload;
                Toast.makeText(inputActivity3, 2131820851, 1).show();
                final InputActivity inputActivity4 = (InputActivity) this.task.payload;
                inputActivity4.hasResult = false;
                inputActivity4.setFormEnabled(true);
                break;
            }
        }
    }
}

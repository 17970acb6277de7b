/*
 * Runs on whatever thread it is posted to and takes a Disclaimer screen out of its loading state;
 * mode 0 also resets the screen's startTime field to -2.
 */
package app.discussion;

import com.evveria.ohm_vape.Activity.Disclaimer;

import app.ui.BackgroundTask;

public final class DisclaimerRunnable implements Runnable {

    public final int mode;
    public final BackgroundTask task;

    public DisclaimerRunnable(BackgroundTask backgroundTask, int i) {

        mode = i;
        this.task = backgroundTask;

    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {

                // The BackgroundTask payload must be a Disclaimer, or this cast throws
                // ClassCastException.
                Disclaimer disclaimer = (Disclaimer) task.payload;

                disclaimer.setLoadingState(false);

                ((Disclaimer) task.payload).startTime = -2;

                break;

            }
            default: {

                Disclaimer disclaimer = (Disclaimer) task.payload;

                disclaimer.setLoadingState(false);

                break;

            }
        }
    }
}

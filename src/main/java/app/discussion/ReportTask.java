/*
 * Delivers the result of a report request to the report activity held as the worker's payload.
 * Action 0 shows a success toast, clears busy and leaves the screen; any other action re-enables
 * input so the user can try again.
 */
package app.discussion;

import android.widget.Toast;

import com.evveria.ohm_vape.Activity.report;
import com.evveria.ohm_vape.R;

public final class ReportTask implements Runnable {
    public final int action;
    public final BackgroundRequestThread holder;

    public ReportTask(BackgroundRequestThread chain, int resultCode) {
        this.action = resultCode;
        this.holder = chain;
    }

    public final void run() {
        BackgroundRequestThread worker = this.holder;
        if (this.action == 0) {
            Toast.makeText((report) worker.payload, R.string.report_ok, Toast.LENGTH_LONG).show();
            report activity = (report) worker.payload;
            activity.busy = false;
            activity.onBackPressed();
            return;
        }
        report activity2 = (report) worker.payload;
        activity2.setInputEnabled(true);
    }
}

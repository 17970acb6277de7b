/*
 * Reports the outcome of a delete-account request to the DeleteAkunWarning activity held as the
 * task's payload. Action 0 marks deletion as requested and confirmed, then triggers the activity's
 * back handling, whose closing animation returns delete=true. Any other action re-enables both
 * buttons, restores the delete label and shows a failure toast.
 */
package app.discussion;

import android.widget.Toast;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.DeleteAkunWarning;
import com.evveria.ohm_vape.R;

public final class DeleteAccountTask implements Runnable {
    public final int action;
    public final BackgroundTask holder;

    public DeleteAccountTask(BackgroundTask chain, int resultCode) {
        this.action = resultCode;
        this.holder = chain;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                DeleteAkunWarning warningActivity = (DeleteAkunWarning) this.holder.payload;
                warningActivity.deleteRequested = true;
                warningActivity.confirmed = true;
                warningActivity.onBackPressed();
                return;
            default:
                DeleteAkunWarning failedWarningActivity = (DeleteAkunWarning) this.holder.payload;
                // Both buttons come back on, so after a failure the user can retry or cancel.
                failedWarningActivity.btnCancel.setEnabled(true);
                failedWarningActivity.btnDelete.setEnabled(true);
                failedWarningActivity.btnDelete.setText(R.string.menu_delete);
                Toast.makeText(failedWarningActivity, "Delete failed", Toast.LENGTH_LONG).show();
                return;
        }
    }
}

/*
 * Resets a signature_change screen after its BackgroundTask ends, reading the screen from the
 * task's payload. Both modes clear busy first. Mode 0 then closes the screen with onBackPressed.
 * Any other mode keeps the screen open and re-enables cancelButton.
 */
package app.discussion;

import app.ui.BackgroundTask;

import com.evveria.ohm_vape.Activity.signature_change;

public final class SignatureResetTask implements Runnable {
    public final int mode;
    public final BackgroundTask owner;

    public SignatureResetTask(BackgroundTask backgroundTask, int i) {
        this.mode = i;
        this.owner = backgroundTask;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BackgroundTask task = this.owner;
                signature_change sc = (signature_change) task.payload;
                sc.busy = false;
                sc.onBackPressed();
                break;
            }
            default: {
                BackgroundTask bt = this.owner;
                final signature_change sc = (signature_change) bt.payload;
                sc.busy = false;
                sc.cancelButton.setEnabled(true);
                sc.cancelButton.setEnabled(true);
                break;
            }
        }
    }
}

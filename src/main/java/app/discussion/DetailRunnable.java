/*
 * Runs after a BackgroundTask whose payload is a Detail activity. Every kind turns off Detail's
 * loading state, and kind 0 also sets replyPosition to -2.
 */
package app.discussion;

import com.evveria.ohm_vape.Activity.Detail;

import app.ui.BackgroundTask;

public final class DetailRunnable implements Runnable {
    public final int kind;
    public final BackgroundTask owner;

    public DetailRunnable(BackgroundTask backgroundTask, int kind) {
        this.kind = kind;
        this.owner = backgroundTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // payload must be a Detail; any other type fails at the cast.
                Detail detail = (Detail) this.owner.payload;
                detail.setLoading(false);
                ((Detail) this.owner.payload).replyPosition = -2;
                return;
            }
            case 1: {
                Detail detail = (Detail) this.owner.payload;
                detail.setLoading(false);
                return;
            }
            default: {
                Detail detail = (Detail) this.owner.payload;
                detail.setLoading(false);
                return;
            }
        }
    }
}
